/*
 * Stands in for com.chad.library.adapter.base.BaseQuickAdapter of the
 * BaseRecyclerViewAdapterHelper library (2.x API).
 */
package com.chad.library.adapter.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each row inflated from one layout and filled by
 * {@link #convert}. The rows are, in order:
 * <ul>
 * <li>the header row, when header views were added (they stack in one vertical row);</li>
 * <li>one row per item, or the empty view (see {@link #setEmptyView(int)}) while there are none;</li>
 * <li>the load-more row, when a {@link RequestLoadMoreListener} is set, load-more is enabled and
 * there are items. When it (or a row within {@link #setPreLoadNumber} of the end) is bound and no
 * load is running and paging has not ended, the listener's onLoadMoreRequested is posted.
 * {@link #loadMoreComplete()} allows the next request, {@link #loadMoreEnd(boolean)} stops paging
 * until {@link #setNewData} starts a new list.</li>
 * </ul>
 * Positions passed to the item click listeners and to {@link #getItem}, {@link #remove} are item
 * positions (the header row is not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Load animation: rows scale up from half size the first time they come into view.
     */
    public static final int SCALEIN = 0x00000002;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x7f0f0001;
    private static final int TYPE_EMPTY = 0x7f0f0002;
    private static final int TYPE_LOAD_MORE = 0x7f0f0003;

    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private int mEmptyLayoutResId;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private boolean mLoadMoreEndGone;
    private int mPreLoadNumber = 1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mOpenAnimationEnable;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills one item row.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    /**
     * Shows this list (an empty one for null) from the top; paging starts over.
     */
    public void setNewData(@Nullable List<T> data) {
        // Load-more stays enabled or disabled as it was, unlike the library, which turns it back
        // on here when a load-more listener is set.
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends one item.
     */
    public void addData(@NonNull T data) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
        }
    }

    /**
     * Appends these items.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        if (newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    /**
     * Removes the item at this item position.
     */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = getHeaderLayoutCount() + position;
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /**
     * The adapter's own list (changes to it are shown after a notify call).
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this item position, or null when there is none.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ------------------------------------------------------------------ header and empty view

    /**
     * Adds a view to the header row, below the header views added before.
     */
    public void addHeaderView(View header) {
        boolean hadHeader = getHeaderLayoutCount() == 1;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewParent parent = header.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(header);
        }
        mHeaderLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
    }

    /**
     * 1 when there is a header row, else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * While there are no items, a row inflated from this layout is shown in their place.
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayoutResId != 0 && mData.isEmpty();
    }

    // ------------------------------------------------------------------ load more

    /**
     * Asks this listener for the next page when the end of the list comes into view.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    /**
     * Shows (true) or removes (false) the load-more row. It does not undo {@link #loadMoreEnd}.
     */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * Asks for the next page already when a row this close to the end is shown (at least 1).
     */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    /**
     * Turns load-more off, and back on once the list is seen to be longer than the screen (the
     * check runs after the next layout; it only ever turns it on).
     */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager) || recyclerView.getAdapter() != BaseQuickAdapter.this) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                boolean fullPage = layoutManager.findFirstCompletelyVisibleItemPosition() != 0
                        || layoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount();
                if (fullPage) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    /**
     * True from the moment the next page was asked for until it is completed or paging ends.
     */
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * The asked page has arrived: the next one may be asked for.
     */
    public void loadMoreComplete() {
        mLoading = false;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * There are no more pages; the load-more row says so.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * There are no more pages; with gone true the load-more row is removed, else it says so.
     */
    public void loadMoreEnd(boolean gone) {
        int oldCount = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreEnd = true;
        mLoadMoreEndGone = gone;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        } else if (newCount == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreEnd && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || mLoading || mLoadMoreEnd) {
            return;
        }
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getLoadMoreViewCount() == 1) {
                    notifyItemChanged(getLoadMoreViewPosition());
                }
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    // ------------------------------------------------------------------ animation and clicks

    /**
     * Rows come in with this animation ({@link #SCALEIN}) the first time they are shown.
     */
    public void openLoadAnimation(int animationType) {
        mOpenAnimationEnable = true;
        mAnimationType = animationType;
    }

    /**
     * A click on an item row calls this listener with the item position.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // The header row is counted even while the empty view shows, unlike the library, which by
        // default hides the header then.
        int count = getHeaderLayoutCount();
        count += isEmptyViewShown() ? 1 : mData.size();
        return count + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        if (isEmptyViewShown()) {
            return TYPE_EMPTY;
        }
        return position - headerCount < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_HEADER:
                ViewParent oldParent = mHeaderLayout.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(mHeaderLayout);
                }
                return createBaseViewHolder(mHeaderLayout);
            case TYPE_EMPTY:
                return createBaseViewHolder(inflater.inflate(mEmptyLayoutResId, parent, false));
            case TYPE_LOAD_MORE:
                return createBaseViewHolder(createLoadMoreView(parent));
            default:
                final K holder = createBaseViewHolder(inflater.inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    /**
     * Makes the holder of a row view.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This is always a plain BaseViewHolder cast to K, unlike the library, which makes the
        // subclass K by reflection. With a subclass K, the first use as K throws
        // ClassCastException.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
            case TYPE_LOAD_MORE:
                bindLoadMoreView(holder.itemView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Only SCALEIN animates in this stub, while the library also plays its other load
        // animations, such as ALPHAIN.
        if (holder.getItemViewType() != TYPE_ITEM || !mOpenAnimationEnable || mAnimationType != SCALEIN) {
            return;
        }
        if (holder.getLayoutPosition() > mLastAnimatedPosition) {
            mLastAnimatedPosition = holder.getLayoutPosition();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.5f, 1f));
            set.setDuration(ANIMATION_DURATION);
            set.start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    // ------------------------------------------------------------------ load-more row

    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.rightMargin = padding / 2;
        layout.addView(progressBar, progressParams);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(textView);
        return layout;
    }

    private void bindLoadMoreView(View view) {
        LinearLayout layout = (LinearLayout) view;
        ProgressBar progressBar = (ProgressBar) layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        if (mLoadMoreEnd) {
            progressBar.setVisibility(View.GONE);
            textView.setText("没有更多数据了");
        } else if (mLoading) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText("正在加载中...");
        } else {
            progressBar.setVisibility(View.GONE);
            textView.setText("上拉加载更多");
        }
    }

    // ------------------------------------------------------------------ listeners

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
