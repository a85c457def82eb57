/*
 * Checks the signature questionnaire. Answers seeded in the store for member 1 load into the form,
 * one answer is edited and committed, and the generated signature reaches both the user's
 * autograph field on the server and the local preferences.
 */
package com.dorromex.jjfans.ui.mine.studentdata.modifysign;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ModifySignActivityTest extends ServerTestCase {

    @Test
    public void answersAreLoadedChangedAndTurnedIntoTheSignature() {
        login("alice");
        store().add("sign_questions", Json.obj("member_id", "1", "start_year", "2008", "year", "10",
                "vocal_concert", "3", "album", "12", "like_song", "江南", "like_album", "第二天堂"));
        ModifySignActivity a = Robolectric.buildActivity(ModifySignActivity.class).setup().get();
        // Answers load asynchronously, so the test polls until the start year shows before it
        // reads any other field.
        waitUntil(() -> "2008".equals(a.txtStartYear.getText().toString()));
        assertEquals("江南", a.txtLikeSong.getText().toString());

        a.txtLikeSong.setText("可惜没如果");
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(a::isFinishing);

        String sign = Json.str(store().user("1"), "autograph");
        // The edited song appears inside 《》 in the generated text.
        assertTrue(sign.contains("《可惜没如果》"));
        assertEquals(sign, PreferencesUtils.getString(a, "generateQuestions"));
    }
}
