/*
 * Runs as a coroutine body. invoke builds a fresh copy bound to the given continuation through
 * create, then runs invokeSuspend on it once, with no suspension point inside. The resolver and
 * uri set at construction carry over to each copy.
 */
package app.startup;

import kotlin.ResultKt;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import jp.welmelin.notepad.MainActivity;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads the whole document at uri as UTF-8 text, joining its lines with
 * MainActivity.LINE_SEPARATOR.
 * A failed read gives null, not an empty text.
 */
public final class ReadFileTask
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;
    public final Uri uri;

    public ReadFileTask(ContentResolver contentResolver, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ReadFileTask(this.resolver, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReadFileTask)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure Result passed in on resume is rethrown here, before any document is opened.
        ResultKt.throwOnFailure(result);
        try {
            StringBuilder builder = new StringBuilder();
            InputStream stream = this.resolver.openInputStream(this.uri);
            // A null stream (the provider opened nothing) is a failed read, so the result is null.
            if (stream != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    try {
                        // readLine strips each terminator. Text of a, CRLF, b, LF therefore reads
                        // back as a, LINE_SEPARATOR, b, with no trailing separator. A document
                        // with no content gives an empty string rather than null.
                        String line = reader.readLine();
                        while (line != null) {
                            builder.append(line);
                            line = reader.readLine();
                            if (line != null) {
                                builder.append(MainActivity.LINE_SEPARATOR);
                            }
                        }
                    }
                    catch (Throwable throwable) {
                        // On a read failure, closeFinally closes the reader, keeping any close
                        // error as suppressed, and the original throwable is rethrown to the outer
                        // handlers.
                        CloseableKt.closeFinally(reader, throwable);
                        throw throwable;
                    }
                    reader.close();
                }
                catch (Throwable throwable) {
                    CloseableKt.closeFinally(stream, throwable);
                    throw throwable;
                }
                stream.close();
            }
            return stream != null ? builder.toString() : null;
        }
        catch (Exception exception) {
            // Only Exception is caught. A failure to open or read is logged under FileIO with its
            // message and turned into null, while Errors propagate.
            Log.e("FileIO", "\u30d5\u30a1\u30a4\u30eb\u8aad\u307f\u8fbc\u307f\u30a8\u30e9\u30fc: " + exception.getMessage());
            return null;
        }
    }
}
