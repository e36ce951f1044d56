/*
 * Shows a list of game nodes in a RecyclerView as text cards, image cards or rows of buttons,
 * choosing the layout from each node's type code. getItemViewType maps node types 2, 3 and 5 to
 * view types 100, 200 and 300, and onCreateViewHolder inflates a layout for 200 and 300, with any
 * other value becoming a text card. onBindViewHolder fills a holder only when the holder class and
 * the node class agree. Button presses and taps on any item go to the GameEngine from
 * setGameEngine, which is called directly during button-row binds and item taps, so it has to be
 * set first.
 */
package com.telvedex.mindlib.gamecore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.engine.GameEngine;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.gamecore.bean.node.BtnGroupNode;
import com.telvedex.mindlib.gamecore.bean.node.GameChildNode;
import com.telvedex.mindlib.gamecore.bean.node.ImageNode;
import com.telvedex.mindlib.gamecore.bean.node.TextNode;
import com.telvedex.mindlib.gamecore.view.GameButton;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the first parent passed to onCreateViewHolder and kept afterwards; image loads,
     * new buttons and the picture screen all use it.
     */
    private Context context;
    /**
     * The engine reports whether a button row was already used, and it receives button presses and
     * item taps.
     */
    private GameEngine buttonListener;

    /**
     * Fallback used when a node's font size is zero or below; like the colors and spacing below,
     * it is filled on the first onCreateViewHolder call.
     */
    private int defaultFontSize;
    private int defaultTextColor;
    private int defaultCardColor;
    /**
     * Right margin placed between neighbouring buttons in a row.
     */
    private int buttonSpacing;

    /**
     * Optional; told each time an image finishes loading.
     */
    private ItemChangeListener itemChangeListener;

    /**
     * Replaced as a whole by setChildNodes; item count and every bind read this list directly.
     */
    private List<GameChildNode> childNodes = new ArrayList<>();

    /**
     * A background value of 0 counts as unset, so a fully transparent color (0x00000000) can't be
     * chosen and falls back to defaultCardColor.
     */
    private void applyCardBackground(CardView cardView, TextNode node) {
        if (node.getBgColor() != 0) {
            cardView.setCardBackgroundColor(node.getBgColor());
        } else {
            cardView.setCardBackgroundColor(defaultCardColor);
        }
    }

    /**
     * A font size above zero and a non-zero font color override the defaults. Each style flag then
     * adds a span over the whole current text, so bold and underline on "Go" give a BOLD StyleSpan
     * and an UnderlineSpan over 0..2.
     */
    private void applyTextStyle(TextView textView, TextNode node) {
        if (node.getFontSize() > 0) {
            textView.setTextSize(node.getFontSize());
        } else {
            textView.setTextSize(defaultFontSize);
        }
        if (node.getFontColor() != 0) {
            textView.setTextColor(node.getFontColor());
        } else {
            textView.setTextColor(defaultTextColor);
        }
        // Built from the text the view already shows, so callers set the text first; with empty
        // text every span covers 0..0.
        Spannable spannable = new SpannableString(textView.getText());
        if (node.isBold()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (node.isItalic()) {
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (node.isStrikethrough()) {
            spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (node.isUnderline()) {
            spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return childNodes.size();
    }

    /**
     * Other node types fall back to the base value 0. Neither 0 nor 100 has its own case in
     * onCreateViewHolder, so both become text cards.
     */
    @Override
    public int getItemViewType(int position) {
        GameChildNode childNode = childNodes.get(position);
        if (childNode.getType() == 2) {
            return 100;
        } else if (childNode.getType() == 3) {
            return 200;
        } else if (childNode.getType() == 5) {
            return 300;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Both classes are checked, so a mismatched pair, such as a text holder with an ImageNode,
     * leaves the holder's content unchanged and only gets the tap subscription at the end.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GameChildNode childNode = childNodes.get(position);
        if (holder instanceof TextViewHolder && childNode instanceof TextNode) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            TextNode textNode = (TextNode) childNode;
            // The text is set before applyTextStyle, which builds its spans from whatever the view
            // currently shows.
            textViewHolder.textview.setText(textNode.getShowText());
            applyCardBackground(textViewHolder.cardView, textNode);
            applyTextStyle(textViewHolder.textview, textNode);
        } else if (holder instanceof ImageViewHolder && childNode instanceof ImageNode) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.textview.setText(((ImageNode) childNode).getShowText());
            // The placeholder shows until the image arrives, DATA keeps the fetched bytes in the
            // disk cache, and the custom target reports each finished load to itemChangeListener.
            Glide.with(context).load(((ImageNode) childNode).getUrl())
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageViewHolder.imageview) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if (itemChangeListener != null) itemChangeListener.onImageLoaded();
                        }
                    });
            applyCardBackground(imageViewHolder.cardView, ((ImageNode) childNode));
            applyTextStyle(imageViewHolder.textview, ((ImageNode) childNode));
            // Empty captions are hidden so the card holds only the image; visibility is set in
            // both branches because holders are reused.
            if (HtmlTextUtils.isEmptyString(((ImageNode) childNode).getShowText())) {
                imageViewHolder.textview.setVisibility(View.GONE);
            } else {
                imageViewHolder.textview.setVisibility(View.VISIBLE);
            }
            // Tapping the picture opens PictureActivity with this node's URL.
            imageViewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureActivity.startSingle(context, ((ImageNode) childNode).getUrl());
                }
            });
        } else if (holder instanceof ButtonGroupViewHolder && childNode instanceof BtnGroupNode) {
            final BtnGroupNode btnGroupNode = (BtnGroupNode) childNode;
            // The group records its adapter position and each button its index in the row before
            // the nodes are handed to GameButton and the engine.
            btnGroupNode.setIndex(position);
            final List<ButtonNode> btnNodeList = btnGroupNode.getBtnNodeList();

            ButtonGroupViewHolder btnGroupHolder = (ButtonGroupViewHolder) holder;
            // A recycled holder may still hold the previous row's buttons, so they are removed
            // before the row is rebuilt.
            btnGroupHolder.buttonLayout.removeAllViews();
            // Once the engine reports this row as clicked, every button in it is created disabled.
            boolean isClicked = buttonListener.isButtonClicked(position);
            for (int pos = 0; pos < btnNodeList.size(); pos++) {
                final int btnPos = pos;
                final ButtonNode buttonNode = btnNodeList.get(pos);
                buttonNode.setIndex(pos);
                GameButton gameButton = new GameButton(context);
                gameButton.setButtonNode(buttonNode);
                gameButton.setEnabled(!isClicked);
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.addView(gameButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Width 0 with the weight of 1 set below gives each button an equal share of the
                // row's space. The params are read back afterwards because addView creates them
                // from these sizes.
                btnGroupHolder.buttonLayout.addView(frameLayout, 0, FrameLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                params.weight = 1.0f;
                // Every button except the last gets the spacing on its right, so a row of three
                // buttons has two gaps.
                if (btnPos != btnNodeList.size() - 1) {
                    params.rightMargin = buttonSpacing;
                }
                gameButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            // The position is read at click time rather than taken from the bind,
                            // so the row that is redrawn is the one now shown; notifyItemChanged
                            // rebinds it and the buttons come back disabled.
                            buttonListener.processButtonNode(buttonNode, holder.getAdapterPosition());
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    }
                });
            }
        }
        // Item view events are forwarded to the game engine
        RxView.clicks(holder.itemView)
                .throttleFirst(100L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst lets the first tap through and drops any further taps
                        // within the next 100 ms; each tap that passes asks the engine to send an
                        // update.
                        AppLog.info("GameParser", "holder.itemView Touch");
                        buttonListener.sendUpdateMessage();
                    }
                });
    }

    /**
     * The first call sets context and the defaults; the font size 14 goes to setTextSize, so it is
     * in sp. View type 200 inflates the image card, 300 the button row, and every other value the
     * text card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            defaultFontSize = 14;
            defaultTextColor = ContextCompat.getColor(context, R.color.game_text_color);
            defaultCardColor = ContextCompat.getColor(context, R.color.game_card_background);
            buttonSpacing = DisplayUtils.dpToPxInt(context, 8);
        }
        if (viewType == 200) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_image, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 300) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_button_group, parent, false);
            return new ButtonGroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game_text, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * The engine serves both as the click handler and as the source of each row's clicked state.
     */
    public void setGameEngine(GameEngine engine) {
        this.buttonListener = engine;
    }

    /**
     * The list is kept by reference, not copied, so the caller has to notify the adapter after
     * changing it.
     */
    public void setChildNodes(List<GameChildNode> childNodes) {
        this.childNodes = childNodes;
    }

    public void setOnItemChangeListener(ItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView through
     * GameAdapter$TextViewHolder_ViewBinding, so the text layout must contain both ids.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
        TextView textview;
        @BindView(R.id.card_view)
        CardView cardView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds like TextViewHolder, but its card id is cardview_image and it adds the image view.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview)
        TextView textview;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.cardview_image)
        CardView cardView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the row container; the buttons inside it are rebuilt on every bind.
     */
    static class ButtonGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button_layout)
        LinearLayout buttonLayout;

        public ButtonGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called from the image target's onResourceReady, after the drawable has been placed in the
     * view, once for each image that finishes loading.
     */
    public interface ItemChangeListener {
        void onImageLoaded();
    }
}
