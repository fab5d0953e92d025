/*
 * Shows the about screen by inflating activity_about, with no other logic or state.
 */
package com.ixmelin.fathulmuinterjemah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class aboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
