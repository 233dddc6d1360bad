/*
 * Shows a grid of image paths or URLs, loaded through Glide with rounded corners, and can end with
 * one extra "add" cell. showAddButton switches between an editing mode, which has the add cell and
 * a delete icon on each image, and a view-only mode with neither. The adapter never changes mList
 * itself: adds and removals are only reported to ImageActionListener, so the owner has to update
 * the list and notify the adapter. Tapping an image opens ImagePreview over the whole list,
 * starting at that image.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> mList; // 图片列表
    public Context mContext;
    public ImageActionListener listener; // 监听器接口

    public int normalViewType = 0; // 普通图片的View类型
    public int addViewType = 1; // 添加按钮的View类型
    public boolean showAddButton=true;
    // 构造函数，传递数据列表、上下文对象、监听器接口，以及是否展示添加按钮
    public ImageGridAdapter(Context context, List<String> list, ImageActionListener listener, boolean isShowButton) {
        this.mList = list;
        this.mContext = context;
        this.listener = listener;
        this.showAddButton=isShowButton;
    }

    @Override
    public int getItemCount() {
        // 如果需要展示添加按钮，将添加按钮作为列表的最后一个项
        if (showAddButton) {
            // Example: three images in editing mode give four rows, with images at positions 0 to
            // 2 and the add cell at 3.
            return mList == null ? 1 : mList.size() + 1;
        }
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 判断是否展示添加按钮，并在最后一个位置显示添加按钮的View类型
        if (showAddButton && position == mList.size()) {
            return addViewType;
        }
        return normalViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 根据不同的View类型设置相应的视图
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            String imgName = mList.get(position);
            DrawableRequestBuilder requestOptions = Glide.with(mContext).load(imgName);
            // 设置圆角转换
            requestOptions.transform(new RoundedCornersTransformation(mContext));
            requestOptions.into(imageHolder.image); // 载入图片

            // 根据showAddButton变量判断是否展示删除按钮
            if (showAddButton) {
                imageHolder.deleteButton.setVisibility(View.VISIBLE); // 可见
            } else {
                imageHolder.deleteButton.setVisibility(View.GONE); // 不可见
            }

            // 设置删除按钮的点击事件
            imageHolder.deleteButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageRemoved(imgName, position); // 调用监听器的图片移除方法
                }
            });

            // 设置图片预览的点击事件
            imageHolder.itemView.setOnClickListener(v -> {
                // The same preview object from getInstance is reconfigured on every tap, so the
                // context, index and list are all set before start().
                ImagePreview imagePreviewer = ImagePreview.getInstance();
                imagePreviewer.setContext(mContext);
                imagePreviewer.setIndex(position);
                imagePreviewer.setImageList(mList);
                imagePreviewer.start();
            });

        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            // 设置添加按钮的点击事件
            addHolder.addButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClicked(); // 调用监听器的添加按钮点击方法
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据View类型选择不同的布局
        if (viewType == addViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_grid_item_add, parent, false);
            return new AddViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_grid_item, parent, false);
        return new ImageViewHolder(v);
    }

    // 图片项的ViewHolder
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image; // 图片视图
        public ImageView deleteButton; // 删除按钮

        /**
         * img_grid_item has to contain iv_coverPhoto and iv_action; otherwise a field stays null
         * and binding fails.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_coverPhoto);
            deleteButton = itemView.findViewById(R.id.iv_action);
        }
    }

    // 添加按钮的ViewHolder
    class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addButton; // 添加按钮视图

        public AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.addButton);
        }
    }

    // 监听器接口，定义了点击添加按钮和移除图片的回调方法
    public interface ImageActionListener {
        void onAddClicked();
        void onImageRemoved(String imgName, int position);
    }
}
