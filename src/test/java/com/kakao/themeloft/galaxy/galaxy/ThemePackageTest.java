/*
 * Robolectric tests check the built theme package against the application context. It must declare
 * exactly one permission, and every id in R must match the id found by type and name and must
 * load.
 */
package com.kakao.themeloft.galaxy.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installedPackageDeclaresThePermission() throws Exception {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        List<String> declared = new ArrayList<>();
        for (PermissionInfo permission : info.permissions) {
            declared.add(permission.name);
        }
        // List equality checks order and count, so any second declared permission fails this test.
        assertEquals(List.of(Manifest.permission.V1), declared);
    }

    @Test
    public void everyIdOfRResolvesByNameAndLoads() throws Exception {
        Resources res = context.getResources();
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // getIdentifier returns 0 for an unknown name, so a field without a matching
                // resource fails here and the message names its type/name.
                assertEquals(name, id, res.getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName()));
                switch (type.getSimpleName()) {
                    // There is no assertion for colors: getColor throws if the id has no value.
                    case "color": res.getColor(id, null); break;
                    case "drawable": assertNotNull(name, res.getDrawable(id, null)); break;
                    case "string": assertNotEquals(name, "", res.getString(id)); break;
                    // A new resource type in R fails until a case is added here.
                    default: throw new AssertionError("no loader for " + name);
                }
                count++;
            }
        }
        // Totals fields across all types, so adding one string needs 145.
        assertEquals(144, count);
    }
}
