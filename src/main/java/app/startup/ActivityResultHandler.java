/*
 * Handles results returned to MainActivity from launched activities and, through the same object,
 * reports ad revenue. Each instance is fixed to one resultType, which picks the branch in
 * onActivityResult and the ad format label in onPaidEvent. The result branches follow one pattern:
 * they read or set the activity's textSize and currentUri, apply the size to the bound EditText,
 * and write the "setting" preference keys uri, BRFlag, stringValue and textSize in that order
 * before a single apply(). The last branch also takes access to a returned document and launches a
 * coroutine that writes the editor text into it.
 */
package app.startup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import databinding.MainBinding;
import jp.welmelin.notepad.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, OnPaidEventListener {
    /**
     * Set once per instance. In onActivityResult, 0 and 1 each have their own branch and any other
     * value takes the default branch. In onPaidEvent, 3 gives "banner" and every other value gives
     * "interstitial".
     */
    public final int resultType;
    /**
     * The activity whose textSize, currentUri, saved and binding fields every result branch reads
     * or writes, and whose "setting" preferences it saves to.
     */
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int type) {
        this.resultType = type;
        this.activity = activity;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Only the format label differs between cases; the AdValue is passed straight to
        // MainActivity.logAdRevenue.
        switch (resultType) {
            case 3:
                MainActivity.logAdRevenue(activity, adValue, "banner");
                break;

            default:
               MainActivity.logAdRevenue(activity, adValue, "interstitial");
               break;
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // In every branch, a null result or any result code other than RESULT_OK leaves the
        // activity and preferences untouched.
        MainActivity mainActivity = this.activity;
        switch (resultType) {
            case 0:
                // Takes the size returned by the launched screen, applies it, and saves it
                // together with the current text.
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    BaseBundle bundleExtras;
                    // Used when the intent, its extras or the "textsize" extra is missing; for
                    // example, a result with no extras sets textSize to 24. The extra is read as
                    // "textsize", while the preference below is stored under the separate key
                    // "textSize".
                    int textSize2 = 24;
                    if (intent != null && (bundleExtras = intent.getExtras()) != null) {
                        textSize2 = bundleExtras.getInt("textsize", textSize2);
                    }

                    mainActivity.textSize = textSize2;
                    MainBinding binding = mainActivity.binding;
                    // Intrinsics.throwUninitializedPropertyAccessException always throws, so the
                    // returns after it are never reached. This branch has no try, so that
                    // exception leaves onActivityResult.
                    if (binding != null) {
                        ((EditText)binding.editText).setTextSize(mainActivity.textSize);
                        SharedPreferences.Editor edit = mainActivity.getSharedPreferences("setting", 0).edit();
                        // This branch does not change currentUri; it only saves its string form
                        // again.
                        edit.putString("uri", mainActivity.currentUri.toString());
                        MainBinding binding1 = mainActivity.binding;
                        String str2 = "binding";
                        if (binding1 != null) {
                            CharSequence charSequence = ((EditText)binding1.editText).getText();
                            Intrinsics.checkNotNullExpressionValue(charSequence, "getText(...)");
                            // Empty text takes the else path because StringsKt.last throws on an
                            // empty sequence; in that case it stores BRFlag false and an empty
                            // stringValue.
                            if (charSequence.length() > 0) {
                                MainBinding binding2 = mainActivity.binding;
                                if (binding2 != null) {
                                    Editable text2 = ((EditText)binding2.editText).getText();
                                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                                    // BRFlag is true only when the last character is
                                    // LINE_SEPARATOR. In that case stringValue is stored without it
                                    // instead of as the raw text.
                                    if (Intrinsics.areEqual(String.valueOf(StringsKt.last(text2)), MainActivity.LINE_SEPARATOR)) {
                                        edit.putBoolean("BRFlag", true);
                                        MainBinding binding3 = mainActivity.binding;
                                        if (binding3 != null) {
                                            Editable charSequence2 = ((EditText)binding3.editText).getText();
                                            Intrinsics.checkNotNullExpressionValue(charSequence2, "getText(...)");
                                            // Example: the text "abc" followed by LINE_SEPARATOR
                                            // is stored as stringValue "abc" with BRFlag true, so
                                            // only the flag records the dropped separator.
                                            edit.putString("stringValue", StringsKt.dropLast(charSequence2, 1).toString());
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                                            return;
                                        }
                                    } else {
                                        edit.putBoolean("BRFlag", false);
                                        MainBinding binding4 = mainActivity.binding;
                                        if (binding4 != null) {
                                            edit.putString("stringValue", ((EditText)binding4.editText).getText().toString());
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                                            return;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                    return;
                                }
                            } else {
                                edit.putBoolean("BRFlag", false);
                                MainBinding binding5 = mainActivity.binding;
                                if (binding5 != null) {
                                    edit.putString("stringValue", ((EditText)binding5.editText).getText().toString());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                    return;
                                }
                            }

                            // textSize is written last, and apply() commits all four keys together
                            // in the background. If anything above throws first, nothing from this
                            // editor is saved.
                            edit.putInt("textSize", mainActivity.textSize);
                            edit.apply();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        return;
                    }
                }
                return;

            case 1:
               // Opens a returned document. It takes persistable access to the URI, makes it
               // current, runs TaskRunnable for it, and then saves the same four keys as case 0.
               if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                   try {
                       Intent intent2 = result.getData();
                       if (intent2 != null) {
                           Uri data = intent2.getData();
                           if (data != null) {
                               // The platform throws if the returned URI cannot be persisted. That
                               // exception reaches the catch below before currentUri is changed.
                               mainActivity.getContentResolver().takePersistableUriPermission(data, 3);
                               mainActivity.currentUri = data;
                               // When called on the UI thread, runOnUiThread runs the runnable at
                               // once; otherwise the runnable is queued.
                               mainActivity.runOnUiThread(new TaskRunnable(0, mainActivity, data));
                           }
                       }

                       // This part runs even when no URI came back; in that case the existing
                       // currentUri is stored again.
                       MainBinding mainBinding = mainActivity.binding;
                       if (mainBinding != null) {
                           ((EditText)mainBinding.editText).setTextSize(mainActivity.textSize);
                           SharedPreferences.Editor edit2 = mainActivity.getSharedPreferences("setting", 0).edit();
                           edit2.putString("uri", mainActivity.currentUri.toString());
                           MainBinding binding7 = mainActivity.binding;
                           if (binding7 != null) {
                               CharSequence charSequence3 = ((EditText)binding7.editText).getText();
                               Intrinsics.checkNotNullExpressionValue(charSequence3, "getText(...)");
                               if (charSequence3.length() > 0) {
                                   MainBinding mainBinding2 = mainActivity.binding;
                                   if (mainBinding2 != null) {
                                       Editable text = ((EditText)mainBinding2.editText).getText();
                                       Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                                       // Same rule as in case 0: a trailing LINE_SEPARATOR is
                                       // dropped from stringValue and recorded as BRFlag true.
                                       if (Intrinsics.areEqual(String.valueOf(StringsKt.last(text)), MainActivity.LINE_SEPARATOR)) {
                                           edit2.putBoolean("BRFlag", true);
                                           MainBinding mainBinding3 = mainActivity.binding;
                                           if (mainBinding3 != null) {
                                               Editable charSequence4 = ((EditText)mainBinding3.editText).getText();
                                               Intrinsics.checkNotNullExpressionValue(charSequence4, "getText(...)");
                                               edit2.putString("stringValue", StringsKt.dropLast(charSequence4, 1).toString());
                                           } else {
                                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                                               return;
                                           }
                                       } else {
                                           edit2.putBoolean("BRFlag", false);
                                           MainBinding mainBinding4 = mainActivity.binding;
                                           if (mainBinding4 != null) {
                                               edit2.putString("stringValue", ((EditText)mainBinding4.editText).getText().toString());
                                           } else {
                                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                                               return;
                                           }
                                       }
                                   } else {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                       return;
                                   }
                               } else {
                                   edit2.putBoolean("BRFlag", false);
                                   MainBinding mainBinding5 = mainActivity.binding;
                                   if (mainBinding5 != null) {
                                       edit2.putString("stringValue", ((EditText)mainBinding5.editText).getText().toString());
                                   } else {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                       return;
                                   }
                               }

                               edit2.putInt("textSize", mainActivity.textSize);
                               edit2.apply();
                           } else {
                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                               return;
                           }
                       } else {
                           // Unlike case 0, this throw happens inside the try, so a missing
                           // binding ends in the toast instead of leaving the method.
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           return;
                       }
                   } catch (Exception e) {
                       // Any failure, a denied permission
                       // included, stops before apply(), so values already put on the editor are
                       // never written.
                       Toast.makeText(mainActivity, "An error has occurred.", Toast.LENGTH_LONG).show();
                   }
               }
               return;

            default:
               // Writes the current text into the returned document. It then either calls save()
               // or resets the editor state to no document.
               if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                   try {
                       Intent intent3 = result.getData();
                       if (intent3 != null) {
                           Uri data2 = intent3.getData();
                           if (data2 != null) {
                               mainActivity.getContentResolver().takePersistableUriPermission(data2, 3);
                               MainBinding mainBinding6 = mainActivity.binding;
                               if (mainBinding6 == null) {
                                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                                   return;
                               }

                               // The text is read before launch, so later edits do not change what
                               // the coroutine writes. The coroutine runs on Dispatchers.Main
                               // after this method returns, so its failures never reach the catch
                               // below.
                               String text2 = ((EditText)mainBinding6.editText).getText().toString();
                               // Writes the current text to the chosen document in a coroutine
                               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveUriTextTaskKt.saveUriTextTask(mainActivity, data2, text2, continuation));
                           }
                       }

                       // This runs whether or not a document came back. saved is cleared
                       // before save() so the flag is consumed once.
                       if (mainActivity.saved) {
                           mainActivity.saved = false;
                           mainActivity.save();
                       } else {
                           // When saved is false, the runnable is posted, currentUri becomes
                           // Uri.EMPTY, and the settings are rewritten with BRFlag false and the
                           // full text, with no trailing separator stripped.
                           mainActivity.runOnUiThread(new ClearFieldRunnable(mainActivity, 0));
                           MainBinding mainBinding7 = mainActivity.binding;
                           if (mainBinding7 != null) {
                               ((EditText)mainBinding7.editText).setTextSize(mainActivity.textSize);

                               Uri emptyUri = Uri.EMPTY;
                               mainActivity.currentUri = emptyUri;

                               SharedPreferences.Editor savePrefs = mainActivity.getSharedPreferences("setting", 0).edit();
                               savePrefs.putString("uri", emptyUri.toString());
                               savePrefs.putBoolean("BRFlag", false);
                               MainBinding mainBinding8 = mainActivity.binding;
                               if (mainBinding8 == null) {
                                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                                   return;
                               }

                               // Read after the runnable above; if it already ran on this thread,
                               // the text stored is the text as the runnable left it.
                               savePrefs.putString("stringValue", ((EditText)mainBinding8.editText).getText().toString());
                               savePrefs.putInt("textSize", mainActivity.textSize);
                               savePrefs.apply();
                           } else {
                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                               return;
                           }
                       }
                   } catch (Exception e2) {
                       // Any exception thrown synchronously in this branch, including a permission
                       // failure or a missing binding, shows this toast and skips the preference
                       // writes that follow the failure point.
                       Toast.makeText(mainActivity, "An error has occurred.", Toast.LENGTH_LONG).show();
                   }
               }

               return;
        }
    }
}
