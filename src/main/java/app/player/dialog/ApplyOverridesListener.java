/*
 * Runs when the track selection dialog's OK action fires and applies the choices held in the
 * dialog's pages to the player's track selector. It rebuilds the selector's parameters one
 * renderer at a time from the dialog's per-renderer page state, then hands the result back in a
 * single setParameters call.
 */
package app.player.dialog;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Collections;
import java.util.List;

public final class ApplyOverridesListener implements DialogInterface.OnClickListener {
        /**
         * Parameters captured when the dialog was built; onClick starts from these rather than the
         * selector's current ones, so changes made to the selector in between are replaced.
         */
        public final DefaultTrackSelector.Parameters parameters;
        public final MappingTrackSelector.MappedTrackInfo mappedInfo;
        public final TrackSelectionDialog dialog;
        public final DefaultTrackSelector trackSelector;

        public ApplyOverridesListener(
                DefaultTrackSelector.Parameters parameters,
                MappingTrackSelector.MappedTrackInfo mappedInfo,
                TrackSelectionDialog dialog,
                DefaultTrackSelector trackSelector) {
            this.parameters = parameters;
            this.mappedInfo = mappedInfo;
            this.dialog = dialog;
            this.trackSelector=trackSelector;
        }

        @Override
        public final void onClick(DialogInterface dialog_i, int which) {
            DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
            // Every renderer is reset, including ones with no page in rendererStates; those end up
            // enabled with no override.
            for (int i = 0; i < mappedInfo.getRendererCount(); i++) {
                builder.clearSelectionOverrides(i);
                boolean b = dialog.rendererStates.get(i) != null && dialog.rendererStates.get(i).disabled;
                builder.setRendererDisabled(i,b);
                // Only the first override is applied, matching pages that are built with multiple
                // overrides turned off.
                List <DefaultTrackSelector.SelectionOverride> overrides = dialog.rendererStates.get(i) == null ? Collections.emptyList()
                        : dialog.rendererStates.get(i).overrides;
                if (!overrides.isEmpty()) {
                    builder.setSelectionOverride(
                            i, mappedInfo.getTrackGroups(i), overrides.get(0));
                }
            }
            trackSelector.setParameters(builder);
        }
    }
