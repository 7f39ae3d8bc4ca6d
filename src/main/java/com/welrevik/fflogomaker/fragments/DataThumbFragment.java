/*
 * Shows a grid of asset thumbnails from one folder and reports each tap to the host activity. An
 * arguments bundle sets the folder as a parent plus an optional child, along with fit-center
 * scaling, tint, item height and column count. onCreateView reads these arguments, and
 * onViewCreated posts the setup that lists the folder and attaches the adapter. onItemClick hands
 * the adapter's path and the position to the listener, which the host must implement and which
 * onAttach checks.
 */
package com.welrevik.fflogomaker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrevik.fflogomaker.R;
import com.welrevik.fflogomaker.adapters.DataThumbAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class DataThumbFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * These are argument keys, and CHILD_FOLDER must be present, even as an empty string, because
     * onCreateView reads its length directly.
     */
    public static final String PARENT_FOLDER = "parent_folder_path";
    public static final String CHILD_FOLDER = "child_folder_path";
    public static final String FIT_CENTER = "fit_center";
    public static final String COLOR_FILTER = "color_filter";
    public static final String ITEM_HEIGHT = "item_height";
    public static final String NUM_COLUMNS = "num_columns";
    public Context context;
    public String folderName;
    public boolean isFitCenter;
    /**
     * Defaults apply when the bundle lacks the matching key; -1 for colorFilter means the adapter
     * applies no tint.
     */
    public int colorFilter = -1;
    public int itemHeight = 100;
    public int numColumns = 3;
    private OnThumbnailSelctionListener onThumbnailSelctionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The posted adapter setup and the asset listing both read this field, so they rely on
        // onCreate having run.
        context = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; if it doesn't, attaching fails with a
        // ClassCastException.
        try {
            this.onThumbnailSelctionListener = (OnThumbnailSelctionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String parent = getArguments().getString(PARENT_FOLDER);
        String child = getArguments().getString(CHILD_FOLDER);
        // getBoolean returns false when the key is missing, so the layout's own scale type is
        // kept.
        isFitCenter = getArguments().getBoolean(FIT_CENTER);
        colorFilter = getArguments().getInt(COLOR_FILTER, colorFilter);
        itemHeight = getArguments().getInt(ITEM_HEIGHT, itemHeight);
        numColumns = getArguments().getInt(NUM_COLUMNS, numColumns);

        // Parent "a" with child "" gives "a", and with child "b" gives "a/b".
        folderName = (child.length() > 0) ? parent + "/" + child : parent;
        return inflater.inflate(R.layout.data_thumb_fragment_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridView gridView = view.findViewById(R.id.gvContents);
        gridView.setOnItemClickListener(this);

        // Adapter setup is posted to the main thread's message queue
        Handler handler = new Handler();
        // The handler is bound to the main thread's looper, so the asset listing and the adapter
        // run in a later main-thread message, after view creation has returned.
        handler.post(() -> {
            DataThumbAdapter thumbAdapter = new DataThumbAdapter(context,
                    getThumbnailsList(folderName), folderName, isFitCenter);
            thumbAdapter.setColorFilter(colorFilter);
            thumbAdapter.setItemHeight(itemHeight);
            gridView.setNumColumns(numColumns);
            gridView.setAdapter(thumbAdapter);
        });
    }

    /**
     * Lists the direct entries of an asset folder, names only, with no folder prefix; on any
     * failure the trace is printed and the list comes back empty, which leaves the grid empty.
     */
    public ArrayList<String> getThumbnailsList(String folderName) {
        ArrayList<String> files = new ArrayList<>();

        try {
            files.addAll(Arrays.asList(this.context.getAssets().list(folderName)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return files;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The name is the folder-relative path from DataThumbAdapter.getItem.
        onThumbnailSelctionListener.onThumbnailSelected((String) adapterView.getItemAtPosition(position), position);
    }

    /**
     * The host activity implements this; name is the folder-relative path and position is the
     * index in the grid.
     */
    public interface OnThumbnailSelctionListener {
        void onThumbnailSelected(String name, int position);
    }

}
