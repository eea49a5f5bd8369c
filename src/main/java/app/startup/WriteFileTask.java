/*
 * Writes a string as UTF-8 to the document at a uri, inside a coroutine. It returns the uri on
 * success and Uri.EMPTY when an exception occurs. invoke copies the task onto the given
 * continuation through create and runs invokeSuspend once. The resolver, uri and text are fixed at
 * construction.
 */
package app.startup;

import kotlin.ResultKt;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WriteFileTask
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;
    public final Uri uri;
    public final String text;

    public WriteFileTask(ContentResolver contentResolver, Uri uri, String text, Continuation continuation) {
        super(2, continuation);
        this.resolver = contentResolver;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new WriteFileTask(this.resolver, this.uri, this.text, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WriteFileTask)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri = this.uri;
        ResultKt.throwOnFailure(result);
        try {
            // Mode wt opens the document for writing and truncates it, so shorter text leaves none
            // of the old content behind.
            OutputStream stream = this.resolver.openOutputStream(uri, "wt");
            if (stream != null) {
                String text = this.text;
                try {
                    PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(stream, "UTF-8")));
                    try {
                        // println appends a line separator, so the saved document always ends with
                        // one more line break than the text holds.
                        writer.println(text);
                        writer.flush();
                        writer.close();
                    }
                    catch (Throwable throwable) {
                        // On failure, closeFinally closes the writer, which also closes the stream
                        // beneath it, and keeps any close error suppressed under the rethrown one.
                        CloseableKt.closeFinally(writer, throwable);
                        throw throwable;
                    }
                    writer.close();
                }
                catch (Throwable throwable) {
                    CloseableKt.closeFinally(stream, throwable);
                    throw throwable;
                }
                stream.close();
            }
            return uri;
        }
        catch (Exception exception) {
            // Any Exception from opening or writing is logged under FileIO and returned as
            // Uri.EMPTY rather than thrown.
            Log.e("FileIO", "\u30d5\u30a1\u30a4\u30eb\u4fdd\u5b58\u30a8\u30e9\u30fc: " + exception);
            return Uri.EMPTY;
        }
    }
}
