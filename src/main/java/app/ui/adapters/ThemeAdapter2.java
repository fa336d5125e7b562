/*
 * Shows a grid of theme Models whose list lives in an AsyncListDiffer driven by FontDiffCallback
 * type 0. Items without a keyboard model become add-button rows and the rest become theme rows, so
 * getItemViewType and onCreateViewHolder must agree on view types 0 and 1. Binding a theme row
 * sets its selection foreground, click dispatch, download icon, progress bar and preview image,
 * which Glide loads from the model's preview url. New lists arrive through differ.submitList, for
 * example from ThemeListCollector, and the differ notifies this adapter once diffing is done.
 */
package app.ui.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EitherViewBinding;
import app.binding.ImageProgressBinding;
import app.ui.handlers.ClickHandler;
import app.ads4.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.norletor.phonekeyboard.keyboard.choosetheme.Model;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import app.AppContextHolder;

import extensions.DensityUtils;
import extensions.ViewExtensionsKt;

import util.ColorParser;



import kotlin.jvm.internal.Intrinsics;


public final class ThemeAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds the current list, read through differ.getCurrentList(). New lists must go through submitList so that
     * diffing and notifications stay consistent.
     */
    public final AsyncListDiffer differ;
    /**
     * When true, the download icon shows on rows that are not downloading and the selected
     * foreground is never used.
     */
    public final boolean showDownload;
    /**
     * Never null after construction: a default replaces it when mask bit 4 is set, and the null
     * check follows.
     */
    public final Function0 onClickCustomization;

    /**
     * Stored without a null check.
     */
    public final Function1 onDownload;


    // Bits of defaultsMask select defaults: 2 for showDownload, 4 for onClickCustomization.
    public ThemeAdapter2(boolean showDownload, Function0 onClickCustomization, Function1 onDownload, int defaultsMask) {
        Function0 customization = onClickCustomization;
        // Example: a mask of 6 sets both bits, so the passed showDownload is replaced by false and
        // the passed callback by a default.
        if ((defaultsMask & 2) != 0) {
            showDownload = false;
        }
        if ((defaultsMask & 4) != 0) {
            customization = () -> Unit.INSTANCE;
        }
        // The check runs after defaults are applied, so a null callback passes when bit 4 is set.
        Intrinsics.checkNotNullParameter(customization, "onClickCustomization");
        this.showDownload = showDownload;
        this.onClickCustomization = customization;
        this.onDownload = onDownload;
        // Type 0 makes the callback treat items as Model and identify them by keyboard id.
        FontDiffCallback diffCallback = new FontDiffCallback(0);
        this.differ = new AsyncListDiffer(this, diffCallback);
    }

    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public int getItemViewType(int position) {
        // For example, a Model with no keyboard model gives 0, which onCreateViewHolder turns into
        // an add-button row; any other Model gives 1.
        return ((Model) differ.getCurrentList().get(position)).getKeyboardModel() == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if(holder instanceof ThemeViewHolder) {
            ThemeViewHolder theme = (ThemeViewHolder)holder;
            Model item = (Model) differ.getCurrentList().get(position);
            // A null item leaves the recycled row's views as they were.
            if (item != null) {
                ImageProgressBinding binding = theme.binding;
                View rootLayout = binding.rootLayout;
                Resources resources = AppContextHolder.getContext().getResources();
                // The foreground depends on both the selection and showDownload, so it is reset on
                // every bind.
                rootLayout.setForeground(
                        resources.getDrawable(item.isSelected() && !showDownload ? 2131165453 : 2131165452, null)
                );
                // The click is routed through ClickDispatcher with code 1, this adapter and the
                // bound item.
                rootLayout.setOnClickListener(new ClickDispatcher(1, this, item));
                ImageView ivDownloadImage = binding.secondImage;
                if (showDownload) {
                    Intrinsics.checkNotNullExpressionValue(ivDownloadImage, "ivDownload");
                    ViewExtensionsKt.show(ivDownloadImage);
                } else {
                    Intrinsics.checkNotNullExpressionValue(ivDownloadImage, "ivDownload");
                    ViewExtensionsKt.hide(ivDownloadImage);
                }
                KeyboardModel keyboardModel = item.getKeyboardModel();
                if (keyboardModel != null) {
                    // No image load starts when the model has no preview url.
                    String url = KeyboardMediaUtils.getPreviewUrl(keyboardModel, false);
                    if (url != null) {
                        RequestManager requestManager = Glide.with(rootLayout.getContext());
                        // The shared default options are applied to this context's request manager
                        // before the load is built.
                        requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
                        RequestBuilder request = requestManager.load(url);
                        // Glide decodes the image at this 105 by 75 dp size converted to pixels,
                        // and shows a local placeholder resource as a thumbnail until the url
                        // loads.
                        int width = DensityUtils.dpToPx(105.0F);
                        int height = DensityUtils.dpToPx(75.0F);
                        request.apply(new RequestOptions().override(width, height))
                                .thumbnail(Glide.with(rootLayout.getContext()).load(2131165583)).into(binding.thirdImage);
                    }
                }

                ProgressBar pbDownload = binding.progressBar;
                // This block runs after the earlier visibility choice and overrides it. While an
                // item is downloading, the download icon is hidden whatever showDownload says.
                if (item.isDownloading()) {
                    Intrinsics.checkNotNullExpressionValue(pbDownload, "pbDownload");
                    ViewExtensionsKt.show(pbDownload);
                    Intrinsics.checkNotNullExpressionValue(ivDownloadImage, "ivDownload");
                    ViewExtensionsKt.hide(ivDownloadImage);
                } else {
                    Intrinsics.checkNotNullExpressionValue(pbDownload, "pbDownload");
                    ViewExtensionsKt.hide(pbDownload);
                    if (showDownload) {
                        Intrinsics.checkNotNullExpressionValue(ivDownloadImage, "ivDownload");
                        ViewExtensionsKt.show(ivDownloadImage);
                    } else {
                        Intrinsics.checkNotNullExpressionValue(ivDownloadImage, "ivDownload");
                        ViewExtensionsKt.hide(ivDownloadImage);
                    }
                }

            }
        } else {
            if(holder instanceof AddButtonViewHolder) {
                AddButtonViewHolder addButton = (AddButtonViewHolder)holder;
                ((ImageView) addButton.binding.rootView).setOnClickListener(new ClickHandler(this,11));
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 inflates a layout whose root must be an ImageView, or the cast below throws.
        if (viewType == 0) {
            View root = LayoutInflater.from(parent.getContext()).inflate(2131493027, parent, false);
            if (root == null) {
                throw new NullPointerException("rootView");
            }
            ImageView imageView = (ImageView) root;
            EitherViewBinding addButtonBinding = new EitherViewBinding(0, imageView);
            return new AddButtonViewHolder(addButtonBinding);
        } else {
            var viewBinding = ImageProgressBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent);
            return new ThemeViewHolder(viewBinding);
        }
    }

}
