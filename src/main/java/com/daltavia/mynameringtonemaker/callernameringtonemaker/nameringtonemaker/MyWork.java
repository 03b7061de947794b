/*
 * Builds a tappable list of the .mp3 files in the sounds1 folder on external storage. The files
 * array filled in onCreate is the only state: onListItemClick indexes it by list position, which
 * works because the adapter is built from that same array in the same order.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the ringtones that Activity_XrayList saved in sounds1. A tap opens ShareActivity with the
 * file's path as "title" and its name without ".mp3" as "name".
 */
public class MyWork extends ListActivity {
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sounds1/");
        // The filter is case-sensitive, so a file ending in .MP3 is not listed.
        files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".mp3");
            }
        });
        // listFiles returns null when the folder is missing or cannot be read; an empty array lets
        // the sort, loop and adapter run and shows an empty list.
        if (files == null) {
            files = new File[0];
        }
        // Sorting by path happens before the names are copied, so list position n and files[n] are
        // always the same file.
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<String>();
        for (File file : files) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String name = files[position].getName();
        Intent intent = new Intent(MyWork.this, ShareActivity.class);
        intent.putExtra("title", files[position].getAbsolutePath());
        // Every listed name passed the .mp3 filter, so cutting four characters leaves the base
        // name, e.g. ringtone.mp3 becomes ringtone.
        intent.putExtra("name", name.substring(0, name.length() - ".mp3".length()));
        startActivity(intent);
    }
}
