/*
 * Checks that the push switch starts on, turns off when clicked, and keeps that state, stored
 * under "ispush", in a new screen. Confirming the clear-cache dialog deletes a file placed in the
 * cache directory and shows a toast.
 */
package com.dorromex.jjfans.ui.mine.setting;

import android.content.DialogInterface;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends ServerTestCase {

    @Test
    public void pushSwitchIsKeptAndCacheIsCleared() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(a.mTogBtn.isSelected());
        click(a.mTogBtn);
        assertFalse(a.mTogBtn.isSelected());
        // The default passed is true, so false here means the click really wrote the preference.
        assertFalse(PreferencesUtils.getBoolean(a, "ispush", true));
        // A second instance reads the stored value, so it must start with the switch off.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.mTogBtn.isSelected());

        // The file must be created first (asserted), so its later absence proves the clear deleted
        // it.
        File cached = new File(a.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        click(a.findViewById(R.id.ll_clean));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }
}
