/*
 * Shows one checkable row per choice for a single renderer and rebuilds them after each tap.
 * updateViews reads the renderer's track groups from mappedTrackInfo and marks rows from
 * isDisabled and overrides. A row's Runnable changes that state, then addRow's click handler hands
 * a copy of the overrides to the listener and calls updateViews again. mappedTrackInfo and
 * rendererIndex must be set before updateViews, or the view stays empty.
 */
package com.myapp.android.player.customview.ExoSpeedDemo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.myapp.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of one renderer as a list to choose from (a page of the player's quality dialog):
 * "None" when the renderer may be disabled, "Auto" (no override), then each track. A choice is
 * kept in isDisabled and overrides and handed to the listener.
 */
public class TrackSelectionView extends LinearLayout {

    /** Told of each choice. */
    public interface TrackSelectionListener {
        void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides);
    }

    public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public int rendererIndex;
    public boolean isDisabled;
    public TrackSelectionListener listener;
    public boolean allowMultipleOverrides;
    /**
     * Keyed by track-group index, so it holds at most one override per group; SparseArray keeps
     * keys sorted, so the listener gets overrides in group order.
     */
    public final SparseArray<DefaultTrackSelector.SelectionOverride> overrides = new SparseArray<>();
    private boolean showDisableOption;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
    }

    public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
        this.allowMultipleOverrides = allowMultipleOverrides;
    }

    /** Adaptive selections are not offered: each row is a single track. */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    }

    /** Rebuilds the rows from the mapped track info and the current choice. */
    public void updateViews() {
        removeAllViews();
        // With no track info, the rows are cleared and nothing is added.
        if (mappedTrackInfo == null) return;
        if (showDisableOption)
            addRow(getContext().getString(R.string.exo_track_selection_none), isDisabled, () -> {
                isDisabled = true;
                overrides.clear();
            });
        // "Auto" is checked only when the renderer is not disabled and no override is held.
        addRow(getContext().getString(R.string.exo_track_selection_auto), !isDisabled && overrides.size() == 0, () -> {
            isDisabled = false;
            overrides.clear();
        });
        DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
        TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                int groupIndex = g, trackIndex = t;
                DefaultTrackSelector.SelectionOverride current = overrides.get(g);
                // A track is checked when its group's override contains it; while disabled, no
                // track is checked even if overrides were kept.
                boolean checked = !isDisabled && current != null && current.containsTrack(t);
                addRow(names.getTrackName(group.getFormat(t)), checked, () -> {
                    isDisabled = false;
                    // With multiple overrides allowed, picks in different groups add up, but a
                    // second pick in the same group replaces the first. Choosing group 0 track 2,
                    // then group 1 track 0, then group 0 track 1 leaves group 0 track 1 and group
                    // 1 track 0.
                    if (!allowMultipleOverrides) overrides.clear();
                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                });
            }
        }
    }

    private void addRow(String text, boolean checked, Runnable choose) {
        CheckedTextView row = new CheckedTextView(getContext());
        row.setText(text);
        row.setChecked(checked);
        // Every row gets the empty box first, then checked rows swap in the filled one.
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        if (checked) row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        // These paddings are raw pixels.
        row.setPadding(24, 16, 24, 16);
        row.setOnClickListener(v -> {
            choose.run();
            if (listener != null) {
                List<DefaultTrackSelector.SelectionOverride> chosen = new ArrayList<>();
                // A new list is built on each click, so the listener's copy does not change with
                // later choices.
                for (int i = 0; i < overrides.size(); i++) chosen.add(overrides.valueAt(i));
                listener.onTrackSelectionChanged(isDisabled, chosen);
            }
            // Rebuilding replaces every row, including the one just tapped, to show the new state.
            updateViews();
        });
        addView(row);
    }
}
