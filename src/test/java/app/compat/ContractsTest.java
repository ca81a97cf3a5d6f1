package app.compat;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.activity.result.b_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String NAMES = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Test
    public void startActivityResultKeepsIntentAndCode() {
        Intent data = new Intent("x");
        b_2 result = (b_2) new StartActivityContract().parseResult(data, 5);
        assertSame(data, result.data);
        assertEquals(5, result.resultCode);
    }

    @Test
    public void permissionsPairNamesWithGrants() {
        MultiplePermissionsContract contract = new MultiplePermissionsContract();
        Intent intent = new Intent().putExtra(NAMES, new String[]{"a", null, "b", "c"}).putExtra(GRANTS, new int[]{0, -1});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put("a", true);
        expected.put("b", false);
        // The null name is dropped before pairing, and pairing stops at the shorter list.
        assertEquals(expected, contract.parseResult(intent, -1));
        assertEquals(Collections.emptyMap(), contract.parseResult(intent, 0));
        assertEquals(Collections.emptyMap(), contract.parseResult(null, -1));
        assertEquals(Collections.emptyMap(), contract.parseResult(new Intent().putExtra(NAMES, new String[]{"a"}), -1));
    }
}
