/*
 * Shows the chapter_titles string array as a plain list, and on a tap swaps a Pdf_sampleFragment
 * into the content container with the tapped row's index as its "key" argument.
 */
package com.ixmelin.fathulmuinterjemah;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the chapter titles; a tap opens that position's chapter in Pdf_sampleFragment, on the
 * back stack so that Back and the home item return here.
 */
public class ListFragment extends androidx.fragment.app.ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row count follows the array's length (AppTest expects 70 rows), and a row's position
        // is the only link between a title and its chapter.
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.chapter_titles)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Bundle arguments = new Bundle();
        // The index goes through unchanged: row 3 gives key 3, which AppTest reads back from the
        // new fragment's arguments.
        arguments.putInt("key", position);
        Pdf_sampleFragment fragment = new Pdf_sampleFragment();
        fragment.setArguments(arguments);
        // replace takes this list out of the container, and addToBackStack(null) is what lets a
        // later pop put it back.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
