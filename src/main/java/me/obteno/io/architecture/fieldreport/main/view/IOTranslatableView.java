/*
 * Shows a text with an optional translation under it, fetched from Google Cloud Translation on a
 * worker thread and handed back through a Handler. setText stores the full text, clears both
 * cached translations and can cut the display to two lines plus a colored suffix. Taps on the
 * translate button go through toggleTranslation, which shows a cached translation or calls
 * requestTranslation. The translate button's tag holds the target of the translation on screen and
 * is null when none is shown.
 */
package me.obteno.io.architecture.fieldreport.main.view;

import app.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.util.LinkifyCompat;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;

import java.io.IOException;
import java.io.InputStream;

import me.obteno.core.config.app.AppConfig;
import me.obteno.io.IOApp;
import me.obteno.io.data.G;

import logging.Logger;

public class IOTranslatableView extends LinearLayout {

    /**
     * Bound by bindViews, which init calls from the constructor; every other method expects them
     * to be non-null.
     */
    public TextView originalTextView, translatedTextView, translateButton;
    public Group translationGroup;
    public ProgressBar progressBar;

    /**
     * Full, untruncated text from the last setText; showOriginalText and showTranslation put it
     * back, and requestTranslation captures it to spot stale replies.
     */
    public CharSequence originalText;
    /**
     * One cached reply per slot: this one for targets passing the G.TRANSLATE.EN check,
     * otherTranslation for the rest; setText nulls both.
     */
    public Spanned englishTranslation;
    public Spanned otherTranslation;
    public String translationSuffix;

    public IOTranslatableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view; handleMessage and the runnables posted from the worker therefore touch views
     * there.
     */
    @SuppressLint("HandlerLeak")
    public Handler translationHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            String text = data.getString("EXTRA_KEY_DATA");
            String target = data.getString("EXTRA_KEY_TARGET");
            // A result for a text that setText has since replaced is dropped.
            if (!TextUtils.equals((CharSequence) msg.obj, originalText)) {
                // TextUtils.equals compares content, so a reply for the same text set again is
                // still shown; the spinner is hidden in this branch too so a dropped reply does
                // not leave it visible.
                progressBar.setVisibility(GONE);
                translateButton.setVisibility(VISIBLE);
                return;
            }
            // Cached before display so the next toggle can reuse it without another request.
            if (G.TRANSLATE.EN.equals(target)) {
                englishTranslation = Html.fromHtml(text);
            } else {
                otherTranslation = Html.fromHtml(text);
            }
            progressBar.setVisibility(GONE);
            translateButton.setVisibility(VISIBLE);
            translatedTextView.setVisibility(VISIBLE);
            showTranslation(Html.fromHtml(text), target);
        }
    };

    public final void bindViews(View inflatedView) {
        translateButton = (TextView) inflatedView.findViewById(R.id.translate);
        translateButton.setOnClickListener(v -> onTranslateClick(v));
        progressBar = inflatedView.findViewById(R.id.progressBar);
        originalTextView = inflatedView.findViewById(R.id.originalText);
        originalTextView.setOnClickListener(v -> onOriginalTextClick(v));
        translationGroup = inflatedView.findViewById(R.id.translationGroup);
        translatedTextView = (TextView) inflatedView.findViewById(R.id.translatedText);
    }

    /**
     * With the tag cleared, the next toggle starts again from the no-translation state.
     */
    public final void hideTranslation() {
        translateButton.setTag(null);
        translationGroup.setVisibility(GONE);
    }

    /**
     * inflate with this as root attaches the layout to this view and returns it, so bindViews
     * searches this view's own children.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.layout_translate, this);
        bindViews(inflatedView);

        translationSuffix = getContext().getString(common.R.string.translation_suffix);
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isNeedTranslate()) {
            translateButton.setVisibility(VISIBLE);
        } else {
            translateButton.setVisibility(GONE);
        }
    }

    public final void onTranslateClick(View view) {
        toggleTranslation();
    }

    public final void onOriginalTextClick(View view) {
        showOriginalText();
    }

    /**
     * If a translation was on screen, it is hidden and its tag cleared for the old text. With
     * truncate, the cut waits for the next pre-draw, when the TextView has a Layout to measure.
     */
    public void setText(CharSequence originalText, boolean truncate) {
        this.originalText = originalText;
        otherTranslation = null;
        englishTranslation = null;
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isNeedTranslate()) {
            if (translateButton.getTag() != null) {
                translateButton.setTag(null);
                progressBar.setVisibility(GONE);
                translateButton.setVisibility(VISIBLE);
                translatedTextView.setVisibility(VISIBLE);

                translationGroup.setVisibility(GONE);
            }
        }

        originalTextView.setText(originalText);

        if (truncate) {
            // cut the text after the second line and append the suffix
            originalTextView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // getLayout is null before layout; then nothing is cut, but the
                            // listener still removes itself.
                            Layout layout = originalTextView.getLayout();
                            if (layout != null) {
                                int lineCount = layout.getLineCount();
                                if (lineCount > 2) {
                                    int lastTextLineEndIndex = layout.getLineVisibleEnd(1);
                                    int translationSuffixLength = translationSuffix.length();
                                    // The suffix normally overwrites the tail of line two: suffix
                                    // length 10, line two ending at 50 gives start 40, the text
                                    // keeps 40 chars plus the suffix, and the span covers 40 to
                                    // 50. If start would be 10 or less, say line two ends at 15,
                                    // the suffix is appended: 15 chars kept, span 15 to 25.
                                    int start = lastTextLineEndIndex - translationSuffixLength;
                                    int end;
                                    if (start <= translationSuffixLength) {
                                        end = lastTextLineEndIndex + translationSuffixLength;
                                        start = lastTextLineEndIndex;
                                    } else {
                                        end = lastTextLineEndIndex;
                                    }
                                    String result = originalTextView.getText().toString().substring(0, start);
                                    result = result + translationSuffix;
                                    SpannableString str = new SpannableString(result);
                                    // colored suffix
                                    str.setSpan(new ForegroundColorSpan(IOApp.themeColor01), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    originalTextView.setText(str);
                                }
                            }
                            // Runs once per setText; returning false cancels this frame so the
                            // shortened text is drawn on the next one.
                            originalTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });
        }

        // After setText because addLinks scans the view's current text; showOriginalText and
        // showTranslation repeat these calls for the same reason.
        originalTextView.setTextIsSelectable(true);
        originalTextView.setLinkTextColor(IOApp.themeColor01);
        LinkifyCompat.addLinks(originalTextView, Linkify.WEB_URLS);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        originalTextView.setMovementMethod(movementMethod);
    }

    /**
     * Called when the original text is tapped; undoes any truncation and leaves the translation
     * and tag untouched.
     */
    public void showOriginalText() {
        originalTextView.setText(originalText);
        originalTextView.setTextIsSelectable(true);
        originalTextView.setLinkTextColor(IOApp.themeColor01);
        LinkifyCompat.addLinks(originalTextView, Linkify.WEB_URLS);
    }

    /**
     * The tag set here is what toggleTranslation reads on the next tap.
     */
    public final void showTranslation(Spanned translation, String target) {
        translationGroup.setVisibility(VISIBLE);
        translateButton.setTag(target);

        translatedTextView.setText(translation);
        translatedTextView.setTextIsSelectable(true);
        translatedTextView.setLinkTextColor(IOApp.themeColor01);
        LinkifyCompat.addLinks(translatedTextView, Linkify.WEB_URLS);

        originalTextView.setText(originalText);
        originalTextView.setTextIsSelectable(true);
        originalTextView.setLinkTextColor(IOApp.themeColor01);
        LinkifyCompat.addLinks(originalTextView, Linkify.WEB_URLS);
    }

    /**
     * Each tap moves one step: none shown gives the user-language translation, cached or
     * requested; a non-EN target switches to the englishTranslation slot, or hides when the client
     * language passes the EN check; an EN target hides. The tag changes only when the reply
     * reaches showTranslation.
     */
    public void toggleTranslation() {
        if (translateButton.getTag() == null) {
            AppConfig appConfig = AppConfig.INSTANCE;
            // No translation shown yet
            String userLanguage = G.TRANSLATE.getTranslateLanguage(appConfig.getUserLanguage());
            if (G.TRANSLATE.EN.equals(userLanguage)) {
                if (TextUtils.isEmpty(englishTranslation)) {
                    String clientLanguage = G.TRANSLATE.getTranslateLanguage(appConfig.getClientLanguage());
                    requestTranslation(clientLanguage, userLanguage);
                } else {
                    showTranslation(englishTranslation, userLanguage);
                }
            } else {
                if (TextUtils.isEmpty(otherTranslation)) {
                    String clientLanguage = G.TRANSLATE.getTranslateLanguage(appConfig.getClientLanguage());
                    requestTranslation(clientLanguage, userLanguage);
                } else {
                    showTranslation(otherTranslation, userLanguage);
                }
            }
        } else {
            // A translation is shown
            String target = (String) translateButton.getTag();
            if (G.TRANSLATE.EN.equals(target)) {
                // English translation shown: hide it
                hideTranslation();
            } else {
                // Otherwise switch to the English translation
                if (TextUtils.isEmpty(englishTranslation)) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    if (G.TRANSLATE.EN.equals(G.TRANSLATE.getTranslateLanguage(appConfig.getClientLanguage()))) {
                        // Source is English already
                        hideTranslation();
                    } else {
                        // Request an English translation
                        String clientLanguage = G.TRANSLATE.getTranslateLanguage(appConfig.getClientLanguage());
                        String targetLanguage = G.TRANSLATE.EN.getTranslateLanguage();
                        requestTranslation(clientLanguage, targetLanguage);
                    }
                } else {
                    showTranslation(englishTranslation, G.TRANSLATE.EN.getTranslateLanguage());
                }
            }
        }
    }

    /**
     * Returns with no visible change if the client or user language is empty. Credentials load and
     * the client is built on the calling thread; only the translate call runs on the new thread.
     */
    public final void requestTranslation(final String sourceLanguage, final String targetLanguage) {
        AppConfig appConfig = AppConfig.INSTANCE;
        if (TextUtils.isEmpty(appConfig.getClientLanguage()) || TextUtils.isEmpty(appConfig.getUserLanguage())) {
            return;
        }
        try {
            InputStream credentialsStream = getResources().openRawResource(R.raw.peak);
            try {
                GoogleCredentials credentials = GoogleCredentials.fromStream(credentialsStream);
                Translate translateService = TranslateOptions.newBuilder().setCredentials(credentials).build().getService();
                // Reached only after credentials load, so an IOException from fromStream is just
                // logged and the controls stay as they were.
                translateButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                final CharSequence requestedText = originalText;
                new Thread() {
                    @Override
                    public void run() {
                        Translation translation;
                        // A RuntimeException restores the button and hides the spinner through the
                        // handler's thread.
                        try {
                            translation = translateService.translate(
                                    requestedText.toString(),
                                    Translate.TranslateOption.sourceLanguage(sourceLanguage),
                                    Translate.TranslateOption.targetLanguage(targetLanguage));
                        } catch (RuntimeException e) {
                            translationHandler.post(() -> {
                                progressBar.setVisibility(GONE);
                                translateButton.setVisibility(VISIBLE);
                            });
                            return;
                        }
                        String translatedText = translation.getTranslatedText();

                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_KEY_DATA", translatedText);
                        bundle.putString("EXTRA_KEY_TARGET", targetLanguage);
                        Message msg = new Message();
                        msg.setData(bundle);
                        // Carries the text that was requested, for the staleness check in
                        // handleMessage.
                        msg.obj = requestedText;
                        translationHandler.sendMessage(msg);
                    }
                }.start();
            } catch (Throwable throwable1) {
                // Closes the stream on any failure, keeps a close failure as suppressed and
                // rethrows; IOException reaches the log below.
                try {
                    credentialsStream.close();
                } catch (Throwable throwable2) {
                    throwable1.addSuppressed(throwable2);
                }
                throw throwable1;
            }
            credentialsStream.close();
        } catch (IOException e) {
            Logger.log(e);
        }
    }

}
