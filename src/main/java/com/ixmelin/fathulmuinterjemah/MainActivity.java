/*
 * Starts the app on activity_main and answers its two buttons. Each handler takes a View, as
 * layout onClick methods must, and starts another activity without finishing this one, so Back
 * returns here.
 */
package com.ixmelin.fathulmuinterjemah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button opens the chapter list (Main2Activity), the other the about screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openChapters(View view) {
        startActivity(new Intent(this, Main2Activity.class));
    }

    public void openAbout(View view) {
        startActivity(new Intent(this, aboutActivity.class));
    }
}
