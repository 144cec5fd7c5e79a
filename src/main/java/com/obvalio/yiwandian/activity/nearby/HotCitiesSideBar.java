/*
 * Vertical index bar drawn as 29 stacked characters: two for the hot-city group, then A to Z, then
 * '#'. Touching or dragging maps the finger's Y to one character and shows it in the floating
 * position view. The attached ListView then scrolls to the row that the SectionIndexer reports for
 * that character, and lifting the finger hides the view and clears the pressed background.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obvalio.yiwandian.R;

public class HotCitiesSideBar extends View {

	private char[] letters;
	private ListView listView;
	private TextView positionView;
	private SectionIndexer indexer = null;
	private int mode = 1;
	private int highlightColor = 0xFF858C94;

	public HotCitiesSideBar(Context ctx) {
		super(ctx);
		initLetters();
	}

	public HotCitiesSideBar(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initLetters();
	}

	public HotCitiesSideBar(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initLetters();
	}

	private void initLetters() {
		// Indexes 0 and 1 act as one hot-city entry in onTouchEvent; the array length sets both
		// the slot height for drawing and the touch mapping.
		letters = new char[]{'热','门','A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','#'};
	}

	public final void setListView(ListView lv) {
		this.listView = lv;
		// Throws ClassCastException unless the list's adapter is a CityListAdapter.
		indexer = (CityListAdapter) lv.getAdapter();
	}

	public final void setPositionView(TextView positionView) {
		this.positionView = positionView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(android.graphics.Color.BLACK);
		paint.setTextSize(getResources().getDimension(R.dimen.text_other));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		if (letters.length > 0) {
			// Each character gets an equal slot and is drawn at the slot's bottom edge; on a 580
			// px bar, slots are 20 px and baselines fall at 20, 40, up to 580.
			float height = getMeasuredHeight() / letters.length;
			for (int i = 0; i < letters.length; i++) {
				canvas.drawText(String.valueOf(letters[i]), widthCenter,
						(i + 1) * height, paint);
			}
		}
		invalidate();

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		int i = (int) event.getY();
		// For example, with 20 px slots a touch at y = 45 gives index 2, the letter A; touches
		// above or below the bar are clamped into 0..28.
		int index = i / (getMeasuredHeight() / letters.length);
		if (index >= letters.length) {
			index = letters.length - 1;
		} else if (index < 0) {
			index = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (listView != null) {
				setBackgroundResource(R.drawable.scrollbar_bg);
				positionView.setVisibility(View.VISIBLE);
				// Both hot-city characters show one shared label in smaller text than the single
				// letters.
				if (index == 0 || index == 1) {
					positionView.setText("热门城市");
					positionView.setTextSize(16.0f);
				} else {
					positionView.setText(String.valueOf(letters[index]));
					positionView.setTextSize(34.0f);
				}
				if (indexer == null) {
					// If setListView was never called, the indexer is taken from the list's
					// current adapter on the first touch.
					indexer = (SectionIndexer) listView.getAdapter();
				}
				// The char is passed as its int code; -1 means the adapter has no row for it, and
				// the list stays where it is.
				int position = indexer.getPositionForSection(letters[index]);
				if (position == -1) {
					return true;
				}
				// The list scrolls to one row before the position the indexer returned.
				listView.setSelection(position - 1);

			}
		} else {
			// Any other action, such as up or cancel, hides the bubble.
			positionView.setVisibility(View.INVISIBLE);
		}
		// Lifting the finger clears the bar's pressed background.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}
		return true;
	}
}
