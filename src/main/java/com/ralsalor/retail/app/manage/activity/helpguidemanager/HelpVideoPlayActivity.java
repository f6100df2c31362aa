package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.elnolin.retail.app.manage.R;

/**
 * Plays a help video ("videoUrl") with the standard controls; "flagWifi" says it plays over
 * mobile data, which the screen tells the user.
 */
public class HelpVideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_video_play);
        if (getIntent().getBooleanExtra("flagWifi", false)) {
            Toast.makeText(this, R.string.managescreens_video_mobile_data, Toast.LENGTH_SHORT).show();
        }
        VideoView videoView = (VideoView) findViewById(R.id.help_video_view);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("videoUrl");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
