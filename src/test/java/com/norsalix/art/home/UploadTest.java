package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.CoroutineLauncher;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.CropUploadCoroutine;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kotlinx.coroutines.Dispatchers;

/** My Works' new button: the upload terms, then the crop screen with the picked picture; the upload goes to the server and becomes the user's own task, in the collection. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends HomeTestBase {

    @Test
    public void termsThenCropThenUploadMakesAnOwnTaskInTheCollection() throws Exception {
        PaintingTaskListActivity main = mainScreen();
        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        // this flavour's My Works has no uploads page (TaskListPagerAdapter.tabs): no tab for one
        assertEquals(View.GONE, myWorks.clTabUpload.getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission)
        }

        // the page's own new button (a row of the in-progress list has an iv_new badge too, when earlier tests left works there)
        myWorks.ivNew.performClick();
        idle(1);
        DialogFragment terms = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ugc_upload_terms");
        assertNotNull("the upload terms are shown first", terms);
        terms.requireView().findViewById(R.id.tv_confirm).performClick();
        CropActivity crop = next(main, CropActivity.class);

        // the crop screen asks for a picture; the user picks one
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(crop.getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/server-data/files/Hq3kP9xZ1a.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> crop.mGestureCropImageView.getDrawable() != null);
        assertNotNull("the picture is shown to crop", crop.mGestureCropImageView.getDrawable());

        // The crop itself (uCrop's BitmapCropTask) cannot run here: Robolectric's legacy Bitmap/Matrix
        // shadows give it a crop rect outside the bitmap, and native graphics has no Linux Arm build.
        // So the upload starts as the crop's callback starts it, with the picked picture.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(crop), Dispatchers.getIO(), 0,
                new CropUploadCoroutine(crop, Uri.fromFile(picture), null), 0);
        waitFor(crop::isFinishing);
        assertTrue("the screen closes once the server answered", crop.isFinishing());
        assertEquals(crop.getString(R.string.ugc_upload_successful_message), ShadowToast.getTextOfLatestToast());
        idle(1);
        PaintingTaskBrief own = null;
        for (PaintingTaskBrief brief : TaskStore.instance.getTaskBriefs()) {
            if (brief.isUgcOwn()) {
                own = brief;
            }
        }
        assertNotNull("the upload is one of the user's own tasks", own);
        // the server's copy of the picture (a test class in another Robolectric sandbox may have started
        // a second stand-in server and moved "server.base.url" since the app read it)
        assertTrue(own.getPreviewFinish(), own.getPreviewFinish().contains("/files/ugc/"));
        HttpURLConnection served = (HttpURLConnection) new URL(own.getPreviewFinish()).openConnection();
        assertEquals("the server serves the uploaded picture", 200, served.getResponseCode());
        // the upload is kept as the lucky-flop's "add to collect page" keeps a card: in the collection
        String ownId = own.getId();
        myWorks.requireView().findViewById(R.id.tab_collection).performClick();
        waitFor(() -> MyWorksPagesTest.holds(MyWorksPagesTest.page(myWorks, 2), ownId));
        assertTrue("the upload is on the collection page", MyWorksPagesTest.holds(MyWorksPagesTest.page(myWorks, 2), ownId));
    }
}
