/*
 * Shows one chapter of the book as a PDF: onCreateView reads the list position from the "key"
 * argument, maps it to a bundled asset file and loads it into the PDFView. The same builder
 * settings, via displayFromUri, show a document given by a URI through onResult. The viewer calls
 * back into this fragment on each page change, which saves the page so a later load reopens there.
 * When loading finishes, it calls back again and the document's metadata and bookmark tree are
 * written to the log. The toolbar's home item pops the back stack to leave the chapter.
 */
package com.ixmelin.fathulmuinterjemah;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

/**
 * Acts as its own page-change and load-complete listener, so both callbacks below are wired in by
 * passing this to the PDFView builder.
 */
public class Pdf_sampleFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener {
    public static final int PERMISSION_CODE = 42042;
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private static final int REQUEST_CODE = 42;

    private PDFView pdfView;

    /**
     * Page the next load opens at; it starts at 0 and is updated by onPageChanged, so a
     * displayFromUri call after paging opens the new document at that page.
     */
    private Integer pageNumber = 0;

    /**
     * Name of the document last loaded: the asset path, or the name from getFileName for a URI.
     */
    private String pdfFileName;

    /**
     * Logs are tagged with MainActivity's simple class name, not this fragment's.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * URI from the last accepted onResult call.
     */
    private Uri uri;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_sample, container, false);

        pdfView = view.findViewById(R.id.pdfView);

        // Without arguments the position stays 0, so the first chapter opens; Bundle.getInt also
        // gives 0 when "key" is absent.
        int position = 0;
        if (this.getArguments() != null) {
            position = this.getArguments().getInt("key");
        }

        // Pick the chapter PDF for the selected list position
        if (position == 0) {
            displayFromAsset("01.MUQODIMMAH.pdf");
        } else if (position == 1) {
            displayFromAsset("02.BAB SHOLAT.pdf");
        } else if (position == 2) {
            displayFromAsset("03.SYARAT SHOLAT KE-1.pdf");
        }
        // Each group starts a new if, but all tested positions are disjoint, so at most one asset
        // loads. Position n opens the file whose prefix is n+1, e.g. 10 gives 11.BAB NAJASAH.pdf,
        // and anything outside 0 to 69 leaves the view empty.
        if (position == 3) {
            displayFromAsset("04.RUKUN WUDHU.pdf");
        } else if (position == 4) {
            displayFromAsset("05.KESUNAHAN WUDHU.pdf");
        } else if (position == 5) {
            displayFromAsset("06.BAB TAYAMMUM.pdf");
        }
        if (position == 6) {
            displayFromAsset("07.HAL YANG MEMBATALKAN WUDHU.pdf");
        } else if (position == 7) {
            displayFromAsset("08.YANG HARAM SAAT HADAST.pdf");
        } else if (position == 8) {
            displayFromAsset("09.BAB TENTANG MANDI.pdf");
        }
        if (position == 9) {
            displayFromAsset("10.SYARAT SHOLAT KE-2.pdf");
        } else if (position == 10) {
            displayFromAsset("11.BAB NAJASAH.pdf");
        } else if (position == 11) {
            displayFromAsset("12.SYARAT SHOLAT KE-3.pdf");
        }
        if (position == 12) {
            displayFromAsset("13.SYARAT SHOLAT YANG KE-4.pdf");
        } else if (position == 13) {
            displayFromAsset("14.SYARAT SHOLAT KE-5.pdf");
        } else if (position == 14) {
            displayFromAsset("15.RUKUN-RUKUN SHOLAT.pdf");
        }
        if (position == 15) {
            displayFromAsset("16.SUNAH AB'AD DAN SUJUD SAHWI.pdf");
        } else if (position == 16) {
            displayFromAsset("17.SUJUD TILAWAH.pdf");
        } else if (position == 17) {
            displayFromAsset("18.HAL YANG MEMBATALKAN SHOLAT.pdf");
        }
        if (position == 18) {
            displayFromAsset("19.ADZAN DAN IQOMAH.pdf");
        } else if (position == 19) {
            displayFromAsset("20.SHOLAT SUNNAH.pdf");
        } else if (position == 20) {
            displayFromAsset("21.SHOLAT BERJAMA'AH.pdf");
        }
        if (position == 21) {
            displayFromAsset("22.SYARAT BERMAKMUM.pdf");
        } else if (position == 22) {
            displayFromAsset("23.SHOLAT JUM'AT.pdf");
        } else if (position == 23) {
            displayFromAsset("24.SHOLAT JAMA' DAN QOSHOR.pdf");
        }
        if (position == 24) {
            displayFromAsset("25.SHOLAT JANAZAH.pdf");
        } else if (position == 25) {
            displayFromAsset("26.BAB ZAKAT.pdf");
        } else if (position == 26) {
            displayFromAsset("27.BAB PUASA.pdf");
        }
        if (position == 27) {
            displayFromAsset("28.KESUNAHAN PUASA.pdf");
        } else if (position == 28) {
            displayFromAsset("29.BAB HAJI.pdf");
        } else if (position == 29) {
            displayFromAsset("30.BAB JUAL BELI.pdf");
        }
        if (position == 30) {
            displayFromAsset("31.BAB HUTANG.pdf");
        } else if (position == 31) {
            displayFromAsset("32.BAB GADAI.pdf");
        } else if (position == 32) {
            displayFromAsset("33.BAB HAJR.pdf");
        }
        if (position == 33) {
            displayFromAsset("34.BAB HIWALAH.pdf");
        } else if (position == 34) {
            displayFromAsset("35.BAB SULUH.pdf");
        } else if (position == 35) {
            displayFromAsset("36.BAB WAKALAH.pdf");
        }
        if (position == 36) {
            displayFromAsset("37.BAB SYIRKAH.pdf");
        } else if (position == 37) {
            displayFromAsset("38.BAB IJARAH.pdf");
        } else if (position == 38) {
            displayFromAsset("39.BAB MUSAQOH.pdf");
        }
        if (position == 39) {
            displayFromAsset("40.BAB ARIYYAH.pdf");
        } else if (position == 40) {
            displayFromAsset("41.BAB TENTANG GHOSOB.pdf");
        } else if (position == 41) {
            displayFromAsset("42.BAB HIBAH.pdf");
        }
        if (position == 42) {
            displayFromAsset("43.BAB WAQOF.pdf");
        } else if (position == 43) {
            displayFromAsset("44.BAB IQROR.pdf");
        } else if (position == 44) {
            displayFromAsset("45.BAB WASHIAT.pdf");
        }
        if (position == 45) {
            displayFromAsset("46.BAB FAROIDL.pdf");
        } else if (position == 46) {
            displayFromAsset("47.BAB LUQOTHOH.pdf");
        } else if (position == 47) {
            displayFromAsset("48.BAB NIKAH.pdf");
        }
        if (position == 48) {
            displayFromAsset("49.RUKUN NIKAH.pdf");
        } else if (position == 49) {
            displayFromAsset("50.FASAL KAFA'AH.pdf");
        } else if (position == 50) {
            displayFromAsset("51.FASAL MAS KAWIN.pdf");
        }
        if (position == 51) {
            displayFromAsset("52.FASAL QOSMU DAN NUSYUZ.pdf");
        } else if (position == 52) {
            displayFromAsset("53.FASAL TENTANG KHULU'.pdf");
        } else if (position == 53) {
            displayFromAsset("54.FASAL TENTANG TALAQ.pdf");
        }
        if (position == 54) {
            displayFromAsset("55.FASAL TENTANG RUJU'.pdf");
        } else if (position == 55) {
            displayFromAsset("56.FASAL TENTANG NAFAQOH.pdf");
        } else if (position == 56) {
            displayFromAsset("57.BAB TENTANG HADHONAH.pdf");
        }
        if (position == 57) {
            displayFromAsset("58.BAB TENTANG  JINAYAT.pdf");
        } else if (position == 58) {
            displayFromAsset("59.BAB TENTANG MURTAD.pdf");
        } else if (position == 59) {
            displayFromAsset("60.BAB TENTANG HAD.pdf");
        } else if (position == 60) {
            displayFromAsset("61.FASAL TENTANG TA'ZIR.pdf");
        }
        if (position == 61) {
            displayFromAsset("62.FASAL TENTANG SHIAL.pdf");
        } else if (position == 62) {
            displayFromAsset("63.BAB TENTANG JIHAD.pdf");
        } else if (position == 63) {
            displayFromAsset("64.BAB TENTANG QODHA'.pdf");
        }
        if (position == 64) {
            displayFromAsset("65.BAB DAKWAAN DAN SAKSI.pdf");
        } else if (position == 65) {
            displayFromAsset("66.FASAL JAWABAN DAKWAAN.pdf");
        } else if (position == 66) {
            displayFromAsset("67.FASAL TENTANG KESAKSIAN.pdf");
        }
        if (position == 67) {
            displayFromAsset("68.BAB SUMPAH.pdf");
        } else if (position == 68) {
            displayFromAsset("69.BAB BUDAK.pdf");
        } else if (position == 69) {
            displayFromAsset("70.BAB PENUTUP.pdf");
        }

        // Needed for this fragment to receive onOptionsItemSelected, which handles the home arrow.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Records the asset name and loads it from the app's assets, opening at pageNumber. Passing
     * this to onPageChange and onLoad routes the viewer's callbacks to onPageChanged and
     * loadComplete. Annotations are rendered, pages are spaced by 10, and a scroll handle bound to
     * the host activity is attached.
     */
    private void displayFromAsset(String assetName) {
        pdfFileName = assetName;

        pdfView.fromAsset(pdfFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(10)
                .load();
    }

    /**
     * Same load settings as displayFromAsset, but reads from a URI and stores the name returned by
     * getFileName.
     */
    private void displayFromUri(Uri uri) {
        pdfFileName = getFileName(uri);

        pdfView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(10)
                .load();
    }

    /**
     * Only when requestCode equals Activity.RESULT_OK is the intent's data URI kept in uri and
     * shown; any other value does nothing.
     */
    public void onResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {
            uri = data.getData();
            displayFromUri(uri);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Stored so a later load starts on the page last shown.
        pageNumber = page;
        getActivity().setTitle(String.format("Terjemah Fathal Muin ", page + 1, pageCount));
    }

    /**
     * Returns the name of a content URI by reading DISPLAY_NAME from the first row of a
     * ContentResolver query. Other schemes, a null cursor or an empty one fall back to the URI's
     * last path segment, e.g. a URI ending in /docs/a.pdf gives a.pdf.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once the document has loaded; it logs each metadata field at error level, then
        // walks the table of contents starting with a single-dash prefix. The nbPages argument is
        // not used.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "Terjemah Fathal Qorib Vol.1 = " + meta.getTitle());
        Log.e(TAG, "Sample Publisher = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Logs bookmarks depth-first, adding one dash per nesting level; e.g. a top-level "Intro" at
     * page index 0 logs as "- Intro, p 0" and its children are prefixed with "--".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow pops the back stack, returning to the chapter list; super's result
        // is returned either way.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the host activity's resolver; requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    private ContentResolver getContentResolver() {
        return requireActivity().getContentResolver();
    }
}
