/*
 * Toolbar of fifteen buttons inflated from a layout resource, each passing its click to a
 * MessageSink editor or an ActionHandler delegate. Both references are read at click time, so they
 * can be set after inflation. setEditor must be called before any button is pressed, since every
 * listener but reset's uses or passes on the editor. Seven buttons hand off to the delegate when
 * one is set and otherwise insert a placeholder snippet through the editor. Seven always use the
 * editor, and reset does nothing without a delegate.
 */
package com.telvedex.mindlib.gamecore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.callback.ActionHandler;
import com.telvedex.mindlib.callback.MessageSink;

public class GameEditorToolLayout extends FrameLayout {

    /**
     * Typed as the MessageSink interface, so any sink can receive the inserts, GameEditor being
     * one.
     */
    private MessageSink editor;
    /**
     * Optional; while null, the delegating buttons fall back to inserting placeholder snippets.
     */
    private ActionHandler delegate;

    public GameEditorToolLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GameEditorToolLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameEditorToolLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this view as root and attached, so rootView is this layout and the buttons
        // are its descendants.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_editor_tool_v4, this);
        Button mBtnReset = rootView.findViewById(R.id.btnReset);
        Button mBtnToggleHighlight = rootView.findViewById(R.id.btnToggleHighlight);
        Button mBtnOpen = rootView.findViewById(R.id.btnOpen);
        Button mBtnNode = rootView.findViewById(R.id.btnNode);
        Button mBtnClear = rootView.findViewById(R.id.btnClear);
        Button mBtnImage = rootView.findViewById(R.id.btnImage);
        Button mBtnGroup = rootView.findViewById(R.id.btnGroup);
        Button mBtnClose = rootView.findViewById(R.id.btnClose);
        Button mBtnText = rootView.findViewById(R.id.btnText);
        Button mBtnGoto = rootView.findViewById(R.id.btnGoto);
        Button mBtnSave = rootView.findViewById(R.id.btnSave);
        Button mBtnIf = rootView.findViewById(R.id.btnIf);
        Button mBtnCompute = rootView.findViewById(R.id.btnCompute);
        Button mBtnRandom = rootView.findViewById(R.id.btnRandom);
        Button mBtnFinish = rootView.findViewById(R.id.btnFinish);
        mBtnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset has no fallback: without a delegate the click is ignored.
                if (delegate != null) {
                    delegate.reset();
                }
            }
        });
        mBtnToggleHighlight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls flush only, which GameEditor forwards to its text helper; the highlighting
                // switches in GameEditor are not changed here.
                editor.flush();
            }
        });
        mBtnOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.open();
            }
        });
        mBtnNode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a delegate the node action goes to bindSink with the editor; otherwise a
                // node block with a placeholder name is inserted.
                if (delegate != null) {
                    delegate.bindSink(editor);
                } else {
                    editor.appendLine("这里填写节点名称");
                }
            }
        });
        mBtnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.clear();
            }
        });
        mBtnImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Image action goes to unbindSink; otherwise an image block with a placeholder
                    // URL and an optional description line is inserted.
                    delegate.unbindSink(editor);
                } else {
                    editor.append("这里填写图片链接");
                }
            }
        });
        mBtnGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.end2();
            }
        });
        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Button-tag action goes to onSend; otherwise a btn block with a placeholder
                    // label is inserted through printLine.
                    delegate.onSend(editor);
                } else {
                    editor.printLine("这里填写按钮名称");
                }
            }
        });
        mBtnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Through close, GameEditor inserts a cmd block; the text block comes from the
                // clear button's listener instead.
                editor.close();
            }
        });
        mBtnGoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Goto action goes to onReceive; otherwise a goto statement with a placeholder
                    // target is inserted.
                    delegate.onReceive(editor);
                } else {
                    editor.print("这里填写要跳转的节点名称");
                }
            }
        });
        mBtnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Save action goes to onError; otherwise a save statement with a placeholder
                    // save name is inserted.
                    delegate.onError(editor);
                } else {
                    editor.printError("这里填写存档名称");
                }
            }
        });
        mBtnIf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Through newLine, GameEditor inserts an empty if block.
                editor.newLine();
            }
        });
        mBtnCompute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Compute action goes to onCancel; otherwise an unquoted set statement on a
                    // placeholder variable with value 0 is inserted.
                    delegate.onCancel(editor);
                } else {
                    editor.appendTagged("#变量名", "0");
                }
            }
        });
        mBtnRandom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    // Random action goes to onComplete; otherwise a random statement on a
                    // placeholder variable with both bounds 0 is inserted.
                    delegate.onComplete(editor);
                } else {
                    editor.appendRange("#变量名", 0, 0);
                }
            }
        });
        mBtnFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Through begin, GameEditor inserts the end() statement.
                editor.begin();
            }
        });
    }

    /**
     * Stored only; the listeners read this field on each click, so replacing it redirects all
     * later clicks.
     */
    public void setEditor(MessageSink editor) {
        this.editor = editor;
    }

    public void setDelegate(ActionHandler delegate) {
        this.delegate = delegate;
    }

}
