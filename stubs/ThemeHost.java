// A stand-in for the theme host: the messenger app that finds installed theme packages and applies
// their resources can't be had here, so this plays its part under Robolectric, run on request with
//   mvn -q test -Dtest=ThemeHost -Dnames=type/name,...
// Its name matches none of surefire's test patterns, so a plain `mvn test` leaves it out.

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHost {
    /** The permission by which the host knows a theme package. */
    static final String THEME_PERMISSION = "com.kakao.talk.theme.V1";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        String[] names = System.getProperty("names", "").split(",");
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (!declaresThemePermission(info)) continue;
            ApplicationInfo app = info.applicationInfo;
            Resources res = pm.getResourcesForApplication(app);
            System.out.println("theme " + info.packageName + ": " + pm.getApplicationLabel(app));
            System.out.println("  icon loads: " + (pm.getApplicationIcon(app) != null));
            System.out.println("  theme_title: " + read(res, info.packageName, "string/theme_title"));
            for (String name : names) {
                if (!name.isEmpty()) System.out.println("  " + name + ": " + read(res, info.packageName, name));
            }
        }
    }

    private static boolean declaresThemePermission(PackageInfo info) {
        if (info.permissions == null) return false;
        for (PermissionInfo permission : info.permissions) {
            if (THEME_PERMISSION.equals(permission.name)) return true;
        }
        return false;
    }

    private static String read(Resources res, String packageName, String typeAndName) {
        String[] parts = typeAndName.split("/", 2);
        int id = parts.length == 2 ? res.getIdentifier(parts[1], parts[0], packageName) : 0;
        if (id == 0) return "the theme has no such resource";
        switch (parts[0]) {
            case "color":
                return String.format("#%08x", res.getColor(id, null));
            case "drawable":
                Drawable drawable = res.getDrawable(id, null);
                return drawable.getClass().getSimpleName() + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
            default:
                return res.getString(id);
        }
    }
}
