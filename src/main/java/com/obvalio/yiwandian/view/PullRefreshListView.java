/*
 * List view with a pull-down refresh header, kept hidden above the first row by a negative top
 * padding equal to its measured height. onTouchEvent runs a state machine over DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and LOADING, driven by the drag distance, and
 * updateHeaderState redraws the header for each state. A pull can start only after a refresh
 * listener is set and while the caller-supplied scrollPosition is 0. Releasing past the threshold
 * enters LOADING and calls onRefresh, and the caller must then call setRefreshState(DONE) to hide
 * the header again.
 */
package com.obvalio.yiwandian.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.DensityUtil;
import com.obvalio.yiwandian.util.Logger;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
	public static final int DONE = 3;// 完成
	private static final int LOADING = 2;// 刷新中
	private static final int RELEASE_TO_REFRESH = 0;// 松开刷新
	private static final int PULL_TO_REFRESH = 1;// 下拉刷新
	/**
	 * Static, so every instance shares it. While it is null, the last-updated line is hidden.
	 */
	public static String lastUpdateTime = null;// 最后更新的时间
	private LinearLayout headerView;// 头布局
	private ProgressBar progressBar;// 头progressBar
	private ImageView arrowImageView;// 头arrowImageView
	private RotateAnimation reverseFlipAnimation;// 顺时针旋转动画
	private RotateAnimation flipAnimation;// 逆时针旋转动画
	private FontTextView tipsTextView;// 头tipsTextView
	private FontTextView lastUpdatedTextView;// 头lastUpdatedTextView
	private OnRefreshListener refreshListener;// 刷新接口
	private LayoutInflater inflater;// 布局填充器
	/**
	 * Stays false until setRefreshListener is called. While false, onTouchEvent skips all pull
	 * handling.
	 */
	private boolean refreshEnabled;// 是否允许刷新
	private boolean touchActive;// 是否按了下来
	/**
	 * Measured once in initHeader. It is both the hidden offset and the pull threshold: a drag of
	 * 3 × headerHeight reaches RELEASE_TO_REFRESH.
	 */
	private int headerHeight;// 头初始化高度
	/**
	 * Set on entering RELEASE_TO_REFRESH. It is consumed when the state drops back to
	 * PULL_TO_REFRESH, so the arrow rotates back only after it has flipped. ACTION_UP clears it.
	 */
	private boolean pendingFlip;// 是否需要将箭头转回
	private int touchStartY;// 滑动初始坐标
	/**
	 * Set only from outside through setScrollPosition. A pull can begin only while it is 0.
	 */
	private int scrollPosition;// 滑动位置
	private int refreshState;// 刷新状态

	/**
	 * 根据当前状态更新头部显示
	 */
	private void updateHeaderState() {
		// Every branch clears the arrow's animation first, so a new rotation never stacks on a
		// running one.
		switch (refreshState) {
		case RELEASE_TO_REFRESH:// 松开刷新
			if (lastUpdateTime != null) {
				lastUpdatedTextView
						.setText(getContext().getString(R.string.lastUpdateTime).replace("%s", lastUpdateTime));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			} else {
				lastUpdatedTextView.setVisibility(View.GONE);
			}
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			// flipAnimation ends at -180 degrees and, with fillAfter, holds that angle until the
			// next clearAnimation.
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText(R.string.release_to_refresh);
			Logger.logInfo("listview", "当前状态，松开刷新");
			break;
		case PULL_TO_REFRESH:// 下拉刷新
			if (lastUpdateTime != null) {
				lastUpdatedTextView
						.setText(getContext().getString(R.string.lastUpdateTime).replace("%s", lastUpdateTime));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			} else {
				lastUpdatedTextView.setVisibility(View.GONE);
			}
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The reverse rotation runs only when coming back from RELEASE_TO_REFRESH. A first
			// entry from DONE leaves the arrow unrotated.
			if (pendingFlip) {
				pendingFlip = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
			}
			tipsTextView.setText(R.string.pull_to_refresh);
			Logger.logInfo("listview", "当前状态，下拉刷新");
			break;
		case LOADING:// 刷新中
			lastUpdatedTextView.setVisibility(View.GONE);
			// While loading, the header is pinned at a fixed 15 dp top padding, whatever the drag
			// distance was.
			headerView.setPadding(0, DensityUtil.dpToPx(getContext(), 15.0F), 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(R.string.refreshing);
			Logger.logInfo("listview", "当前状态,正在刷新...");
			break;
		case DONE:// 刷新完成
			// Restores the same negative padding as initHeader, which hides the header again.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.refresh_arrow);
			tipsTextView.setText("下拉刷新");
			tipsTextView.setText(R.string.pull_to_refresh);
			Logger.logInfo("listview", "当前状态，done");
			break;
		}
	}

	/**
	 * 初始化头
	 */
	private void initHeader(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (FontTextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (FontTextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumHeight(80);
		// The header is measured before it is attached, so its height is known and it can be
		// hidden right away.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View line = headerView.findViewById(R.id.line);
			line.setVisibility(View.INVISIBLE);
		}
		// Added as a header with no data that cannot be selected.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true); // True: 结束后接着上个动画状态

		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
		// The list starts idle, with pulling off until a listener is supplied.
		refreshState = DONE;
		refreshEnabled = false;
	}

	/**
	 * 测量头部视图，以便获取其高度
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 means UNSPECIFIED mode, so the header's width is not constrained by a
		// parent.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int childHeightSpec;
		// Only a fixed positive layout height is measured exactly. WRAP_CONTENT and MATCH_PARENT
		// are negative constants, so they fall to UNSPECIFIED and the content's natural height is
		// used.
		if (height > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public static void setLastUpdateTime(String time) {
		lastUpdateTime = time;
	}

	public final void setScrollPosition(int value) {
		scrollPosition = value;
	}

	public final void setBaseAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public final void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		refreshEnabled = true;
	}

	/**
	 * Lets the caller finish a refresh. For example, setRefreshState(DONE) after loading hides the
	 * header and resets the arrow.
	 */
	public final void setRefreshState(int state) {
		refreshState = state;
		updateHeaderState();
	}

	public PullRefreshListView(Context context) {
		super(context);
		initHeader(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records the pull's start point only at the top of the list and only once per
				// gesture.
				if (scrollPosition == 0 && touchActive == false) {
					touchActive = true;
					touchStartY = (int) event.getY();
					Logger.logInfo("listview", "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release in PULL_TO_REFRESH means the pull was not far enough, so it cancels. A
				// release in RELEASE_TO_REFRESH starts loading and calls the listener once. A
				// release during LOADING changes nothing.
				if (refreshState != LOADING) {
					if (refreshState == PULL_TO_REFRESH) {
						refreshState = DONE;
						updateHeaderState();
						Logger.logInfo("listview", "由下拉刷新状态，到done状态");
					}
					if (refreshState == RELEASE_TO_REFRESH) {
						refreshState = LOADING;
						updateHeaderState();
						if (refreshListener != null)
							refreshListener.onRefresh();
						Logger.logInfo("listview", "由松开刷新状态，到done状态");
					}
				}
				// Reset on every release, even while loading, so the next gesture records a fresh
				// start point.
				touchActive = false;
				pendingFlip = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				// A pull can also begin during a move, for example when the list reaches the top
				// mid-gesture without a DOWN at the top.
				if (touchActive == false && scrollPosition == 0) {
					Logger.logInfo("listview", "在move时候记录下位置");
					touchActive = true;
					touchStartY = currentY;
				}
				// While loading, moves change neither the state nor the header padding.
				if (refreshState != LOADING) {
					if (touchActive) {
						if (refreshState == RELEASE_TO_REFRESH) {
							// Keeps the list pinned to its first row while the header is being
							// pulled.
							setSelection(0);
							// The drag is damped by integer division by 3. With headerHeight 60, a
							// 150 px drag gives 50, which is below 60, so the state drops back to
							// PULL_TO_REFRESH. A drag of 180 px or more stays in
							// RELEASE_TO_REFRESH.
							if ((((currentY - touchStartY) / 3) < headerHeight) && (currentY - touchStartY) > 0) {
								refreshState = PULL_TO_REFRESH;
								updateHeaderState();
								Logger.logInfo("listview", "由松开刷新状态转变到下拉刷新状态");
							} else if (currentY - touchStartY <= 0) {
								refreshState = DONE;
								updateHeaderState();
								Logger.logInfo("listview", "由松开刷新状态转变到done状态");
							}
						}
						// This check runs after the one above, so a state just lowered to
						// PULL_TO_REFRESH is re-checked in the same event.
						if (refreshState == PULL_TO_REFRESH) {
							setSelection(0);
							// With headerHeight 60, a 180 px drag gives 60, which is at least 60,
							// so the state switches to RELEASE_TO_REFRESH and marks the arrow for
							// flipping back later.
							if (((currentY - touchStartY) / 3) >= headerHeight) {
								refreshState = RELEASE_TO_REFRESH;
								pendingFlip = true;
								updateHeaderState();
								Logger.logInfo("listview", "由done或者下拉刷新状态转变到松开刷新");
							} else if (currentY - touchStartY <= 0) {
								refreshState = DONE;
								updateHeaderState();
								Logger.logInfo("listview", "由DOne或者下拉刷新状态转变到done状态");
							}
						}
						// Any downward drag from DONE enters PULL_TO_REFRESH. The padding below is
						// then set in the same event.
						if (refreshState == DONE && (currentY - touchStartY) > 0) {
							refreshState = PULL_TO_REFRESH;
							updateHeaderState();
						}
						// 递增padding.top以show header
						if (refreshState == PULL_TO_REFRESH) {
							// Top padding is -headerHeight plus a third of the drag. With
							// headerHeight 60 and a 90 px drag, the padding is -30, so half the
							// header shows.
							headerView.setPadding(0, -1 * headerHeight + (currentY - touchStartY) / 3, 0, 0);
						}
						if (refreshState == RELEASE_TO_REFRESH) {
							// Same formula. Past the threshold the padding turns positive, and the
							// header slides below its natural position.
							headerView.setPadding(0, (currentY - touchStartY) / 3 - headerHeight, 0, 0);
						}
					}
				}
				break;
			}
		}
		// Every event still reaches ListView, so normal scrolling and clicks keep working
		// alongside the pull logic.
		return super.onTouchEvent(event);
	}

}
