/*
 * Shows a tabbed dialog with one page per video renderer of an ExoPlayer track selector, where the
 * user can pick a track override or disable the renderer. newInstance reads the selector's current
 * mapped track info and parameters, builds a TrackSelectionPage for each video renderer, stores it
 * in rendererStates keyed by renderer index and appends its type to rendererTypes. onCreateView
 * wires a pager over those pages, and each page copies the view's changes back into its own
 * fields. OK then runs an ApplyOverridesListener that reads rendererStates and pushes new
 * parameters to the selector, and dismissal is forwarded to the caller's listener.
 */
package app.player.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;
import com.myapp.android.player.customview.ExoSpeedDemo.TrackSelectionView;

import app.player.speed.SpeedChangeListener;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A dialog for selecting tracks.
 */
public class TrackSelectionDialog extends DialogFragment implements SpeedChangeListener {
    /**
     * Run by OkClickListener with BUTTON_POSITIVE; newInstance sets it to an
     * ApplyOverridesListener only when the selector has mapped track info.
     */
    public DialogInterface.OnClickListener okListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Stays zero unless newInstance found mapped track info; onCreateDialog returns null while it
     * is zero or less.
     */
    public int titleRes;


    public static final int DEFAULT_GROUP = 0;


    /**
     * Populates anything only when the selector already has mapped track info; otherwise the
     * returned dialog has no pages, no title and no listeners.
     */
    public static TrackSelectionDialog newInstance(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();

          // getCurrentMappedTrackInfo is null until the selector has made a selection, and in that
          // case all the setup below is skipped.
          if (trackSelector.getCurrentMappedTrackInfo() != null) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo=Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        DefaultTrackSelector.Parameters parameters=trackSelector.getParameters();
        DialogInterface.OnClickListener okListener = new ApplyOverridesListener(parameters, mappedTrackInfo, trackSelectionDialog, trackSelector);

        trackSelectionDialog.titleRes = R.string.track_selection_title;
        trackSelectionDialog.okListener = okListener;
        trackSelectionDialog.dismissListener = onDismissListener;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);
            boolean haveVideoTracks = false;
            for (int j = 0; j < rendererTrackGroups.length; j++) {
                // Video renderer with at least one track group
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    haveVideoTracks = true;
                    break;
                }
            }
            // Audio and text renderers never get a page, so rendererTypes only ever holds the
            // video type here.
            if (haveVideoTracks) {
                int rendererType = mappedTrackInfo.getRendererType(i);
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                boolean isDisabled = parameters.getRendererDisabled(i);
                // A null result means no override is set for this renderer and group array, and it
                // becomes an empty list.
                DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, trackGroups);
                TrackSelectionPage selectionFragment = new TrackSelectionPage();
                selectionFragment.mappedTrackInfo = mappedTrackInfo;
                selectionFragment.rendererIndex = i;
                selectionFragment.disabled = isDisabled;
                selectionFragment.overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
                // With both off, a page offers one track at a time, so ApplyOverridesListener
                // needs only the first override.
                selectionFragment.allowAdaptiveSelections =false;
                selectionFragment.allowMultipleOverrides =false;
                // Keys are renderer indices inserted in ascending order, so the SparseArray's
                // index order matches rendererTypes; for renderers 0 video, 1 audio, 2 text this
                // gives key 0 at index 0 and rendererTypes holding only the video type.
                trackSelectionDialog.rendererStates.put(i, selectionFragment);
                trackSelectionDialog.rendererTypes.add(rendererType);

            }
        }
    }
        return trackSelectionDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a title no dialog is created; this is the state newInstance leaves when there
        // was no mapped track info.
        if (titleRes <= 0) {
            return null;
        }
        AppCompatDialog alertDialog=new AppCompatDialog(getActivity(), R.style.CustomAlertDialog);
        alertDialog.setTitle(titleRes);
        return alertDialog;
    }

    @Override
    public void onSpeedChanged(int position) {
        // Only checks which player activity hosts the dialog and that the cast result is non-null;
        // position is not used, and requireActivity throws if the fragment is not attached.
        if (requireActivity() instanceof AwsExoActivity) {
            Objects.requireNonNull((AwsExoActivity) requireActivity());
        } else if (requireActivity() instanceof ExoYoutubeActivity) {
            Objects.requireNonNull((ExoYoutubeActivity) requireActivity());
        }
    }

    /**
     * Pages keyed by renderer index; ApplyOverridesListener reads them with get(rendererIndex),
     * while the pager reads them with valueAt(position).
     */
    public final SparseArray<TrackSelectionPage> rendererStates = new SparseArray();
    /**
     * Renderer types in the same order as the values of rendererStates, used for tab titles.
     */
    public final ArrayList<Integer> rendererTypes = new ArrayList();

    public static final class TrackSelectionPage extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean disabled;
        public List<DefaultTrackSelector.SelectionOverride> overrides;
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;
        public TrackSelectionPage() {
            // Keeps this page object across configuration changes, so its fields, which are never
            // saved to a Bundle, keep the chosen state.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.custom_exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = view.findViewById(R.id.exo_track_selection_view);
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);

            // State is assigned to the view's fields directly, and updateViews below redraws from
            // them.
            trackSelectionView.mappedTrackInfo=(mappedTrackInfo);
            trackSelectionView.rendererIndex=(rendererIndex);
            trackSelectionView.isDisabled=(disabled);
            trackSelectionView.listener=(this);

            // With multiple overrides off, at most one override is copied in; for example a list
            // of two gives a count of one.
            int overRideCount=trackSelectionView.allowMultipleOverrides ? overrides.size()
                    : Math.min(overrides.size(), 1);
            for (int i = 0; i < overRideCount; i++) {
                DefaultTrackSelector.SelectionOverride override = overrides.get(i);
                // Overrides are keyed by group index, so a later one for the same group replaces
                // an earlier one.
                trackSelectionView.overrides.put(override.groupIndex,override);
            }
            trackSelectionView.updateViews();
            return view;
        }

        // The view's choice is kept here; the dialog's OK applies it.
        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            this.disabled = isDisabled;
            this.overrides = overrides;
        }

    }

    /**
     * An inner class, so it can read the enclosing dialog's rendererStates, rendererTypes and
     * resources.
     */
    public final class TrackPagerAdapter extends FragmentPagerAdapter {

        public TrackPagerAdapter(FragmentManager mgr) {
            super(mgr);
        }

        @Override
        public int getCount() {
            return rendererStates.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position is an index into the SparseArray, not a renderer index.
            return (Fragment) rendererStates.valueAt(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = getResources();
            // Relies on rendererTypes being index-aligned with rendererStates.
            int rendererType = rendererTypes.get(position);
            String title;
            switch(rendererType) {
                case C.TRACK_TYPE_AUDIO:
                    title = resources.getString(R.string.exo_track_selection_title_audio);
                    break;
                case C.TRACK_TYPE_VIDEO:
                    title = resources.getString(R.string.exo_track_selection_title_video);
                    break;
                case C.TRACK_TYPE_TEXT:
                    title = resources.getString(R.string.exo_track_selection_title_text);
                    break;
                default:
                    // Only the audio, video and text types have a title and any other type throws,
                    // though newInstance adds only video renderers.
                    throw new IllegalArgumentException();
            }

            return title;
        }

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);
        // Uses the child fragment manager because the pages are fragments nested inside this
        // dialog fragment.
        viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is hidden when there is a single page, and also when there are none.
        tabLayout.setVisibility(rendererStates.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new OkClickListener(this));
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Forwards to the listener passed to newInstance after the fragment's own dismiss
        // handling.
        dismissListener.onDismiss(dialogInterface);
    }

}
