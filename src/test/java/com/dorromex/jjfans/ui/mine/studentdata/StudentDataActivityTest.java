/*
 * Drives the profile editor for a logged-in user from start to finish. It first checks that the
 * fields start from her stored profile. It then edits the text fields and the gender radio,
 * returns a picture through the image-picker result and saves. Finally it checks the server store,
 * the local preferences and the uploaded file. The picked picture comes from a content URI whose
 * bytes are registered on the shadow content resolver, so the upload can be compared byte for
 * byte.
 */
package com.dorromex.jjfans.ui.mine.studentdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentDataActivityTest extends ServerTestCase {

    @Test
    public void editedProfileAndAvatarAreSavedAndStored() throws Exception {
        login("alice");
        StudentDataActivity a = Robolectric.buildActivity(StudentDataActivity.class).setup().get();
        assertEquals("alice", a.edtNickname.getText().toString());
        assertTrue(a.rbWoman.isChecked());

        a.edtNickname.setText("alice2");
        a.rbMan.setChecked(true);
        a.edtBirthday.setText("1996-06-01");
        a.edtAddress.setText("杭州");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The activity reads the picked image through its content resolver, so the URI needs a
        // registered stream before the pick result is delivered.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        click(a.findViewById(R.id.photo));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result carries the picked URI as its data, the same way a picker returns its choice.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        a.findViewById(R.id.btn_save).performClick();
        // Saving runs asynchronously, so the screen finishing is the sign that the save round trip
        // is done.
        waitUntil(a::isFinishing);

        JsonObject alice = store().user("1");
        assertEquals("alice2", Json.str(alice, "nick_name"));
        // Checking the man radio is stored as sex "1".
        assertEquals("1", Json.str(alice, "sex"));
        assertEquals("1996-06-01", Json.str(alice, "birthday"));
        assertEquals("杭州", Json.str(alice, "address"));
        assertTrue(Json.str(alice, "photo_path").startsWith("Uploads/head/1_"));
        assertEquals(Json.str(alice, "photo_path"), PreferencesUtils.getString(a, "photo_path"));
        assertEquals("alice2", PreferencesUtils.getString(a, "nick_name"));
        // Fetching the stored path back from the server shows that the upload kept the exact three
        // bytes and is served as JPEG.
        Response photo = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("jjfans.server") + "/" + Json.str(alice, "photo_path")).build()).execute();
        assertEquals("image/jpeg", photo.header("Content-Type"));
        assertArrayEquals(new byte[] {1, 2, 3}, photo.body().bytes());
    }
}
