package net.lordenix.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The build's own check: the project's resources and a Material theme load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void activityWithProjectThemeShowsMaterialView() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity a = c.get();
        a.setTheme(R.style.Theme_LordenixPayments);
        c.setup();
        a.setContentView(new MaterialButton(a));
        assertEquals(35, android.os.Build.VERSION.SDK_INT);
        assertTrue(a.getResources().getXml(R.xml.fp_file_paths).next() >= 0);
    }
}
