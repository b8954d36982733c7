package app.courses.ui.callbacks;

import com.myapp.android.courses.modal.TileModel;

/**
 * Listener for when a api response tiles is clicked.
 */
public interface TileClickListener {

  /**
   * On Tiles selected.
   */
  void onTileSelected(TileModel tileModel);
}
