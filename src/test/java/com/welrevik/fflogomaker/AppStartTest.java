/*
 * Checks the start path from the manifest's launcher intent. The launcher screen must hand over to
 * the editor and finish, and the editor built from the recorded intent must show its starting
 * panel and title. print walks the editor's view tree depth first and writes one line per visible
 * view; the same text goes to the console and is checked by the final assertions.
 */
package com.welrevik.fflogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevik.fflogomaker.activities.CreateLogosActivity;
import com.welrevik.fflogomaker.activities.StartActivity;
import com.welrevik.fflogomaker.others.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as Android runs it, and the README's start command: prints the screen that
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheEditor() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // setup() runs the create-to-resume calls, so onCreate has already started the editor and
        // called finish by the time get() returns.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(CreateLogosActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Building from the recorded intent starts the editor exactly as the launcher asked.
        CreateLogosActivity editor = Robolectric.buildActivity(CreateLogosActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder(editor.getClass().getSimpleName()).append('\n');
        print(editor, editor.getWindow().getDecorView(), "", screen);
        System.out.println(screen);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorsLayout).getVisibility());
        assertNotNull(((TextView) editor.findViewById(R.id.titleText)).getTypeface());
        assertTrue(screen.toString().contains("titleText \"FF Logo Maker\""));
        assertTrue(screen.toString().contains("\"Gradients\""));
    }

    private static void print(Activity activity, View view, String indent, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree, so hidden panels
        // leave no lines.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Only views with an id get a name, and the resource entry name, such as titleText,
        // follows the class name on the line.
        if (view.getId() != View.NO_ID) {
            try {
                out.append(' ').append(activity.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // ids made in code have no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        // Each level adds two spaces, so a view three levels below the decor view prints after six
        // spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
