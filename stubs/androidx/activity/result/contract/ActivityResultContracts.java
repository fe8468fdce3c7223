// Stand-in for the activity library's result contracts: multiple permissions, the result as permission -> granted.
package androidx.activity.result.contract;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    public static final class RequestMultiplePermissions {
        /**
         * Takes the arrays directly, unlike the library's result-code-and-Intent parseResult.
         */
        public final Map<String, Boolean> parseResult(final String[] permissions, final int[] grantResults) {
            final Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }
}
