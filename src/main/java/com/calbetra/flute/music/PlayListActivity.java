/*
 * Reads the file names in the save folder once, on create, and plays a tapped one through a single
 * MediaPlayer kept in a field. The adapter is backed by the tunes list, so a row's position is
 * also the index of its name.
 */
package com.calbetra.flute.music;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the tunes saved in the "Mobile Flute" folder; a tap plays the tune tapped.
 */
public class PlayListActivity extends AppCompatActivity {

    String saveFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mobile Flute/";
    /**
     * Starts as an empty player, so the first tap has something to release.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    final ArrayList<String> tunes = new ArrayList<String>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);

        // A missing folder lists as null, which leaves the list empty.
        File[] files = new File(saveFile).listFiles();
        if (files != null) {
            // listFiles gives no fixed order, so the rows follow the file system's order, not name
            // order.
            for (File file : files) {
                tunes.add(file.getName());
            }
        }
        ListView list = findViewById(R.id.list_tunes);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tunes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The earlier tune is released before the tapped one replaces it.
                    mediaPlayer.release();
                    // saveFile ends with a slash, so the two strings join into a full path.
                    // MediaPlayer.create returns null when the file can't be played, and the
                    // start() after it then lands in the catch.
                    mediaPlayer = MediaPlayer.create(PlayListActivity.this, Uri.parse(saveFile + tunes.get(position)));
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
