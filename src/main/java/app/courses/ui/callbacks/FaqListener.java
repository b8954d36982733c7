package app.courses.ui.callbacks;

import com.myapp.android.model.faqs.FaqData;

/**
 * Listener Faq list item
 */
public interface FaqListener {

  /**
   * On Faq selected.
   *
   * @param faq the faq
   * @param holderPos the holder pos
   */
  void onFaqSelected(FaqData faq, int holderPos);
}
