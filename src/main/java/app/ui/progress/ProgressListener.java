/*
 * Callback contract for start, stop, progress, page count, page selection and page scroll events.
 */
package app.ui.progress;

public interface ProgressListener {

	void onStart();

	void onPageChanged(int pageCount);

	void onPageSelected(int position);

	void onPageScrolled(int progress);

	void onStop();

	void onProgress(int progress);
}
