// Stand-in for the activity library's multiple-permissions contract: the result as permission -> granted.
package c;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    public final Map<String, Boolean> parseResult(final String[] permissions, final int[] grantResults) {
        final Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
