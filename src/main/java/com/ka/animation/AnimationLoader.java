/*
 * Builds looping frame animations from numbered image files in download/ads/kuzaipic3 on external
 * storage, and maps integer tags to those animations and to fixed width and height numbers. A
 * caller gets the one shared instance through getInstance, then asks getAnimByTag, or the public
 * side and light builders directly, for an AnimationDrawable. Each builder checks the storage
 * state, then checks that every file it needs exists, and only then appends frames made by
 * DrawableDecoder. So it returns either a complete animation or null. The Context from the first
 * getInstance call is the only state the builders share; getWidthByTag and getHeightByTag are
 * static and read no state.
 */
package com.ka.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;

import com.ka.animation.util.AssetDrawables;
import com.ka.animation.util.DrawableDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds frame animations from image files on external storage.
 * Every builder returns null when the storage is not mounted or a frame file is missing.
 */
public final class AnimationLoader {
    /**
     * Set lazily by the first getInstance call and never replaced afterwards.
     */
    private static AnimationLoader instance = null;
    /**
     * Context from the first getInstance call. Every DrawableDecoder and AssetDrawables call in
     * the builders receives it, and a later getInstance call with a different context does not
     * change it.
     */
    private Context context = null;

    private AnimationDrawable leftAnim = null;
    private AnimationDrawable rightAnim = null;

    /**
     * Private, so the only way to get an instance is through getInstance, which keeps one instance
     * per process.
     */
    private AnimationLoader(Context context) {
        this.context = context;
    }

    /**
     * Tag 105. It needs only uping4 to uping6, not the default file, and shows each for 100 ms, so
     * one cycle lasts 300 ms before it repeats. These are the same three images that
     * createUpingAnim loops over after its lead-in frames.
     */
    private AnimationDrawable createUpingShortAnim() {
        AnimationDrawable ca = null;

        // When storage is not mounted, ca stays null and is returned unchanged; this is the same
        // null a missing file produces.
        if (isSdCardMounted()) {
            ca = new AnimationDrawable();
            // false makes the three frames repeat until the animation is stopped.
            ca.setOneShot(false);

            List<File> list = new ArrayList<File>();
            File file = null;
            // The list index is the file number minus 4, so index 0 is uping4, index 1 is
            // uping5 and index 2 is uping6.
            for (int i = 4; i <= 6; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/uping" + i + ".png.dat");

                // The method returns before any addFrame call, so a missing file never leaves a
                // partly built animation behind.
                if (!file.exists()) {
                    return null;
                }

                list.add(file);
            }

            // DrawableDecoder receives the absolute path string rather than the File, together
            // with the stored context.
            ca.addFrame(DrawableDecoder.decodeImageFromFile(context, list.get(0).getAbsolutePath()), 100);
            ca.addFrame(DrawableDecoder.decodeImageFromFile(context, list.get(1).getAbsolutePath()), 100);
            ca.addFrame(DrawableDecoder.decodeImageFromFile(context, list.get(2).getAbsolutePath()), 100);
        }

        return ca;

    }

    /**
     * The first call creates the instance from its argument. Every later call returns that same
     * object, and its context argument is not used.
     */
    public static AnimationLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AnimationLoader(context);
        }
        return instance;
    }

    /**
     * Starts from 150. Tags 101 and 105 keep 150, 102 and 104 give 480, 103 gives 219, and any
     * other tag gives 73; that includes tags 1 to 40, which getAnimByTag also accepts. For
     * example, tag 12 gives 73 here and 100 from getHeightByTag. Keep this in step with
     * getHeightByTag for any new tag.
     */
    public static int getWidthByTag(int tag) {
        int ret = 150;
        switch (tag) {
            // These empty cases only break, so the starting 150 is kept; without them the default
            // branch would turn 150 into 73.
            case 101:
            case 105:
                break;
            case 102:
                ret = 480;
                break;
            case 103:
                ret = 219;
                break;
            case 104:
                ret = 480;
                break;
            default:
                ret = 73;
                break;
        }
        return ret;
    }

    /**
     * Starts from 151. Tags 101 and 105 keep 151, 102 gives 550, 103 gives 102, 104 gives 282, and
     * any other tag gives 100. Paired with getWidthByTag, tag 102 comes out as 480 by 550 and tag
     * 103 as 219 by 102.
     */
    public static int getHeightByTag(int tag) {
        int ret = 151;
        switch (tag) {
            // As in getWidthByTag, these cases keep the starting value; without them the default
            // branch would set 100.
            case 101:
            case 105:
                break;
            case 102:
                ret = 550;
                break;
            case 103:
                ret = 102;
                break;
            case 104:
                ret = 282;
                break;
            default:
                ret = 100;
                break;
        }

        return ret;
    }

    /**
     * A read-only mount reports a different state, so it counts as not mounted.
     */
    private static boolean isSdCardMounted() {
        // Comparison against MEDIA_MOUNTED. Every builder calls this before it builds any file
        // path, and returns null when it fails.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Tag 1. It needs start1 to start11 at indexes 0 to 10 and the default file at index 11, and
     * adds 18 frames. Indexes 0 to 5, then 6, 7, 8, 7, 8, each last 100 ms; six 10 ms frames flick
     * between 9 and 10; the default file holds for 2500 ms. One cycle is 11 x 100 + 6 x 10 + 2500
     * = 3660 ms, and then it starts again.
     */
    private AnimationDrawable createStartAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            // Fills indexes 0 to 10 in number order. The fixed indexes in the addFrame calls below
            // depend on this order.
            for (int i = 1; i <= 11; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/start" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            // The default file is checked after the numbered ones, so it lands at index 11, which
            // the last long frame uses.
            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }


            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(0).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(1).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(2).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(4).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(5).getAbsolutePath()), 100);

            // The sequence runs 6, 7, 8 and then 7, 8 again, so start8 and start9 each appear
            // twice per cycle.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(6).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(7).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(8).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(7).getAbsolutePath()), 100);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(8).getAbsolutePath()), 100);

            // The 10 ms frames alternate start10 and start11 twice, then hold start11 for two more
            // frames: 60 ms in all.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(9).getAbsolutePath()), 10);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(10).getAbsolutePath()), 10);

            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(9).getAbsolutePath()), 10);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(10).getAbsolutePath()), 10);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(10).getAbsolutePath()), 10);
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(10).getAbsolutePath()), 10);
            // Last frame, the default file for 2500 ms. Because one-shot is off, start1 follows it
            // again.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(11).getAbsolutePath()), 2500);
        }

        return anim;

    }

    /**
     * Tag 2. It needs download1 to download3 at indexes 0 to 2 and the default file at index 3.
     * The loop adds 0, 1, 2, 1 three times at 150 ms, which is 12 frames and 1800 ms, and the
     * default file then holds for 2500 ms, for 4300 ms per cycle.
     */
    private AnimationDrawable createDownloadAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/download" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            // Index 1 is added twice in each pass, so a pass runs 0, 1, 2, 1 and the next pass
            // starts again at 0.
            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        150);
            }
            // Index 3 is the default file, added once after all three passes.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);

        }

        return anim;

    }

    /**
     * Tag 38. The files and timing follow createDownloadAnim with the poor prefix: 13 frames and
     * 4300 ms. Because it is one-shot, it plays once and stops.
     */
    private AnimationDrawable createPoorAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            // true is the only setup step that differs from createDownloadAnim; the animation
            // stops on its last frame, the default file, instead of looping.
            anim.setOneShot(true);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/poor" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        150);
            }
            // Index 3 is the default file; with one-shot on, this 2500 ms frame is where playback
            // ends.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);

        }

        return anim;

    }

    /**
     * Tag 3. It needs exit1 to exit6 at indexes 0 to 5 and the default file at index 6. Frames 0,
     * 1, 2, 1, 3, 4, 5 each last 100 ms, then the default file holds for 2500 ms: 3200 ms per
     * cycle.
     */
    private AnimationDrawable createExitAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 6; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/exit" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()),
                    100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()),
                    100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()),
                    100);

            // Index 1 comes back between 2 and 3, so exit2 appears twice in each cycle.
            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()),
                    100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()),
                    100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()),
                    100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(5).getAbsolutePath()),
                    100);

            // Index 6 is the default file, the only frame here longer than 100 ms.
            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(6).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tag 12. It needs mon1 to mon3 and the default file at index 3. Three passes of 0, 1, 2, 1 at
     * 100 ms give 12 frames and 1200 ms, and the default file then holds for 2500 ms, for 3700 ms
     * per cycle. createThurAnim builds the same sequence from its own files.
     */
    private AnimationDrawable createMonAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/mon" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);
            }
            // The default file is added once after the three passes, not once per pass.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tag 13. It needs tue1 to tue3 and the default file. Each pass is only 0, 1, 2, with no
     * return to 1, at 150 ms. Three passes are 9 frames and 1350 ms, and with the 2500 ms default
     * frame a cycle lasts 3850 ms.
     */
    private AnimationDrawable createTueAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/tue" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        150);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        150);

            }
            // Index 3 is the default file; it is added after the loop, so it appears once per
            // cycle.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tag 14. It needs wed1 to wed6 at indexes 0 to 5 and the default file at index 6. Three
     * passes over 0 to 5 at 100 ms give 18 frames and 1800 ms, and the 2500 ms default frame
     * follows, for 4300 ms per cycle.
     */
    private AnimationDrawable createWedAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 6; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/wed" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(3).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(4).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(5).getAbsolutePath()),
                        100);

            }
            // The default file sits at index 6 here, not 3, because six numbered files come before
            // it.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(6).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tag 15. It follows createMonAnim exactly, with the thur prefix: 12 frames of 100 ms and then
     * the default file for 2500 ms, 3700 ms in all.
     */
    private AnimationDrawable createThurAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/thur" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);
            }
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);

        }

        return anim;

    }

    /**
     * Tag 16. Its first 12 frames match createMonAnim, with the fri prefix. The default file at
     * index 3 is added with 100 ms rather than 2500 ms, so a cycle lasts 1300 ms.
     */
    private AnimationDrawable createFriAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/fri" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);
            }
            // The duration given here for the default frame sets the cycle length: 12 x 100 + 100
            // = 1300 ms.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 100);


        }

        return anim;

    }

    /**
     * Tag 17. It needs sat1 to sat3 and the default file. Three passes of 0, 1, 2 at 100 ms give
     * 900 ms, and with the 2500 ms default frame a cycle lasts 3400 ms.
     */
    private AnimationDrawable createSatAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/sat" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

            }
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tag 11. It has the same shape and timing as createSatAnim with the sun prefix, 3400 ms per
     * cycle.
     */
    private AnimationDrawable createSunAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/sun" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()),
                        100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()),
                        100);

            }
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 2500);


        }

        return anim;

    }

    /**
     * Tags 33 and 36. It needs smile1 to smile4 only; the default file is neither checked nor
     * used. The frames last 5000, 50, 50 and 5000 ms, so a cycle is 10100 ms: two long holds
     * joined by 100 ms of change.
     */
    private AnimationDrawable createSmileAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 4; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/smile" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()),
                    5000);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()),
                    50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()),
                    50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()),
                    5000);
        }

        return anim;

    }

    /**
     * Tags 32, 34 and 37. It needs eat1 to eat3 and the default file at index 3. Each of three
     * passes is 0 for 200 ms, 1 for 100, 2 for 200 and 1 for 100, so the passes take 1800 ms; the
     * default frame then holds for 30000 ms, for 31800 ms per cycle.
     */
    private AnimationDrawable createEatAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/eat" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            for (int i = 0; i < 3; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(0).getAbsolutePath()), 200);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()), 100);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(2).getAbsolutePath()), 200);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(1).getAbsolutePath()), 100);
            }
            // The 30000 ms default frame takes up most of each cycle, so the eat images show for
            // under 6 percent of it.
            anim.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(3).getAbsolutePath()), 30000);

        }

        return anim;

    }

    /**
     * Tag 31. It needs brush1 to brush3 and the default file. A single pass lasts 200, 100 and 100
     * ms, then the default file holds for 30000 ms: 30400 ms per cycle.
     */
    private AnimationDrawable createBrushAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/brush" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 200);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 100);

            // Index 3 is the default file, which exists in the list only because the check above
            // added it.
            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 30000);

        }

        return anim;

    }

    /**
     * Tag 35. It needs tired1 to tired4 at indexes 0 to 3 and the default file at index 4. The
     * frames last 500, 100, 1000, 100 and 30000 ms, so a cycle is 31700 ms.
     */
    private AnimationDrawable createTiredAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 4; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/tired" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 500);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 1000);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 100);

            // With four numbered files, the default file lands at index 4, which is why this frame
            // uses get(4).
            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()), 30000);

        }

        return anim;

    }

    /**
     * Tag 39. It needs sleep1 and sleep2 at indexes 0 and 1 and the default file at index 2.
     * Frames of 100, 100 and 30000 ms give 30200 ms per cycle.
     */
    private AnimationDrawable createSleepAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            // Only two numbered files are read, so the default file takes index 2, which the last
            // addFrame uses.
            for (int i = 1; i <= 2; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/sleep" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 30000);

        }

        return anim;

    }

    /**
     * Tag 40. It needs early1 to early3 and the default file at index 3. The frames are 0 for 200
     * ms, 1 for 10, 2 for 350, 1 for 10, and the default file for 30000, so a cycle is 30570 ms;
     * the two 10 ms frames are short in-betweens on either side of index 2.
     */
    private AnimationDrawable createEarlyAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 3; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/early" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 200);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 10);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 350);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 10);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 30000);

        }

        return anim;

    }

    /**
     * Tag 101. It needs uping1 to uping6 and no default file. Three lead-in frames last 500, 100
     * and 200 ms (800 ms), and then indexes 3, 4 and 5 repeat 100 times at 200 ms each. That makes
     * 303 frames and 800 + 100 x 600 = 60800 ms before it restarts at uping1.
     */
    private AnimationDrawable createUpingAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 6; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/uping" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 500);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 200);

            // The loop calls DrawableDecoder once for each added frame, 300 calls in all, the most
            // of any builder here. Each pass removed from the count shortens the cycle by 600 ms.
            for (int i = 0; i < 100; i++) {
                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(3).getAbsolutePath()), 200);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(4).getAbsolutePath()), 200);

                anim.addFrame(
                        DrawableDecoder.decodeImageFromFile(context,
                                files.get(5).getAbsolutePath()), 200);

            }

        }

        return anim;

    }

    /**
     * Tag 103. It needs glass1 to glass5 and the default file, but adds only indexes 0 to 4 at 50
     * ms each, 250 ms in all. The default file at index 5 must exist for a result, yet it is not
     * added as a frame.
     */
    private AnimationDrawable createGlassAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 5; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/glass" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()), 50);

        }

        return anim;

    }

    /**
     * One of the three builders tag 102 can pick. It needs xman1 to xman7 at indexes 0 to 6; the
     * default file at index 7 must exist but is not added. The frames last 100, 100, 100, 100, 50,
     * 300 and 100 ms, so a cycle is 850 ms.
     */
    private AnimationDrawable createXmanAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 7; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/xman" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()), 50);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(5).getAbsolutePath()), 300);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(6).getAbsolutePath()), 100);

        }

        return anim;

    }

    /**
     * One of the three builders tag 102 can pick. It needs xmas1 to xmas6 at indexes 0 to 5; the
     * default file at index 6 must exist but is not added. The frames last 200, 100, 100, 100, 100
     * and 200 ms, so a cycle is 800 ms.
     */
    private AnimationDrawable createXmasAnim() {
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 6; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/xmas" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 200);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(5).getAbsolutePath()), 200);

        }

        return anim;

    }

    /**
     * Needs newyear1 to newyear7 and the default file. Seven 100 ms frames are added, drawn from
     * indexes 0 to 6.
     */
    private AnimationDrawable createNewYearAnim() {
        // The loop in this method runs with one-shot off, so the seven frames repeat every 700 ms.
        // The default file lands at index 7, which no addFrame call reads.
        AnimationDrawable anim = null;

        if (isSdCardMounted()) {
            anim = new AnimationDrawable();
            anim.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 7; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/newyear" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(2).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(3).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(4).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(5).getAbsolutePath()), 100);

            anim.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(6).getAbsolutePath()), 100);
        }

        return anim;

    }

    /**
     * Public, and no tag in getAnimByTag leads here. It needs blink_left1 and wave_left1 and
     * wave_left2, not the default file. It blinks twice against k_side (2 x 300 ms), holds k_side
     * for 30000 ms, waves three times (3 x 200 ms), then holds k_side for 30000 ms again, for
     * 61200 ms per cycle.
     */
    public final AnimationDrawable createLeftSideAnim() {
        AnimationDrawable ca = null;

        if (isSdCardMounted()) {
            ca = new AnimationDrawable();
            ca.setOneShot(false);

            List<File> list = new ArrayList<File>();
            File file = null;

            int i;
            // This loop runs once, for i = 1, so only blink_left1 is checked and it takes index 0;
            // the wave files then take indexes 1 and 2.
            for (i = 1; i <= 1; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/blink_left"
                        + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                list.add(file);
            }

            // The loop variable i is declared before the loops and reset by each of them.
            for (i = 1; i <= 2; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/wave_left"
                        + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                list.add(file);
            }

            for (i = 0; i < 2; i++) {
                ca.addFrame(
                        DrawableDecoder.decodeImageFromFile(context, list.get(0).getAbsolutePath()),
                        100);

                // k_side.png comes through AssetDrawables instead of the storage files, so none of
                // the existence checks above cover it.
                ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side.png"), 200);
            }

            // This follows the loop's last 200 ms k_side frame, so k_side shows for 30200 ms
            // without a break before the wave starts.
            ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side.png"), 30000);

            // Each pass alternates wave_left1 and wave_left2 for 100 ms each; three passes are 600
            // ms.
            for (i = 0; i < 3; i++) {
                ca.addFrame(DrawableDecoder.decodeImageFromFile(context, list.get(1).getAbsolutePath()), 100);
                ca.addFrame(DrawableDecoder.decodeImageFromFile(context, list.get(2).getAbsolutePath()), 100);
            }
            // A second 30000 ms hold ends the cycle. The loop then goes back to the blink frames.
            ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side.png"), 30000);
        }

        return ca;

    }


    /**
     * Looks up a builder by tag. There is no default case, so an unlisted tag such as 4 or 18
     * returns null, the same result as unmounted storage or a missing file, and the caller cannot
     * tell these cases apart. Some tags share a builder: 32, 34 and 37 all build the eat
     * animation, and 33 and 36 the smile animation. Each call builds a new animation; nothing is
     * cached.
     */
    public final AnimationDrawable getAnimByTag(int tag) {

        AnimationDrawable ca = null;
        switch (tag) {
            case 1:
                // The cases call builders directly, so a tag's files are checked again on every
                // request.
                ca = createStartAnim();
                break;

            case 2:
                ca = createDownloadAnim();
                break;

            case 3:
                ca = createExitAnim();
                break;

            case 11:
                ca = createSunAnim();
                break;

            case 12:
                ca = createMonAnim();
                break;

            case 13:
                ca = createTueAnim();
                break;

            case 14:
                ca = createWedAnim();
                break;

            case 15:
                ca = createThurAnim();
                break;

            case 16:
                ca = createFriAnim();
                break;

            case 17:
                ca = createSatAnim();
                break;

            case 31:
                ca = createBrushAnim();
                break;

            case 32:
                ca = createEatAnim();
                break;

            case 33:
                ca = createSmileAnim();
                break;

            case 34:
                ca = createEatAnim();
                break;

            case 35:
                ca = createTiredAnim();
                break;

            case 36:
                ca = createSmileAnim();
                break;

            case 37:
                ca = createEatAnim();
                break;

            case 38:
                ca = createPoorAnim();
                break;

            case 39:
                ca = createSleepAnim();
                break;

            case 40:
                ca = createEarlyAnim();
                break;

            // Tag 101 is one of the tags getWidthByTag and getHeightByTag handle directly (150 by
            // 151), unlike tags 1 to 40.
            case 101:
                ca = createUpingAnim();
                break;

            // picks one of the seasonal animations at random, falling back to the others
            case 102:
                // The remainder of nextInt() % 10 is between -9 and 9, and abs maps it to 0 to 9.
                // For example, nextInt() = -17 gives -7, then 7, which picks the last branch. So 0
                // to 2 (3 of 10 values) try Xmas first, 3 to 5 (3 of 10) try Xman first, and 6 to
                // 9 (4 of 10) try NewYear first.
                int i = Math.abs(new Random().nextInt() % 10);
                if (i < 3) {
                    ca = createXmasAnim();

                    // Each fallback runs only when the builder before it returned null, so tag 102
                    // returns null only when all three builders fail.
                    if (ca == null) {
                        ca = createNewYearAnim();
                    }

                    if (ca == null) {
                        ca = createXmanAnim();
                    }
                }
                else if (i >= 3 && i < 6) {
                    // In this branch Xman comes first, then Xmas, then NewYear.
                    ca = createXmanAnim();

                    if (ca == null) {
                        ca = createXmasAnim();
                    }

                    if (ca == null) {
                        ca = createNewYearAnim();
                    }

                }
                else {
                    // This branch covers 6 to 9, so NewYear comes first most often.
                    ca = createNewYearAnim();

                    if (ca == null) {
                        ca = createXmasAnim();
                    }

                    if (ca == null) {
                        ca = createXmanAnim();
                    }
                }
                break;

            // Because glass adds no default frame, the 103 result has no long hold frame.
            case 103:
                ca = createGlassAnim();
                break;

            // Tag 104 goes to a public builder that callers can also use directly.
            case 104:
                ca = createLightAnim();
                break;

            // Tag 105 shares width and height with 101 (150 by 151) but uses only three of the six
            // uping files.
            case 105:
                ca = createUpingShortAnim();
                break;
        }

        return ca;
    }

    /**
     * The mirror of createLeftSideAnim. It uses blink_right1 and wave_right1 and wave_right2, with
     * k_side2.png from AssetDrawables as the still frame, and the same frame order and 61200 ms
     * cycle.
     */
    public final AnimationDrawable createRightSideAnim() {
        AnimationDrawable ca = null;

        if (isSdCardMounted()) {
            ca = new AnimationDrawable();
            ca.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;

            int i;
            // This loop runs once, so blink_right1 takes index 0 and the wave_right files take 1
            // and 2.
            for (i = 1; i <= 1; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/blink_right"
                        + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            for (i = 1; i <= 2; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/wave_right"
                        + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            for (i = 0; i < 2; i++) {
                ca.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(0).getAbsolutePath()), 100);
                // Like k_side.png, k_side2.png is not covered by the file checks above, because it
                // comes through AssetDrawables.
                ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side2.png"), 200);
            }
            ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side2.png"), 30000);
            // Three passes of wave_right1 and wave_right2 at 100 ms each, 600 ms, between the two
            // 30000 ms holds.
            for (i = 0; i < 3; i++) {
                ca.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(1).getAbsolutePath()), 100);
                ca.addFrame(DrawableDecoder.decodeImageFromFile(context, files.get(2).getAbsolutePath()), 100);
            }
            ca.addFrame(AssetDrawables.loadDrawable(context, "k_res/k_side2.png"), 30000);

        }

        return ca;

    }

    /**
     * Tag 104, also callable directly. It needs light1 and light2 and the default file; the
     * default file at index 2 must exist but is not added. The two 100 ms frames alternate, so the
     * cycle lasts 200 ms.
     */
    public final AnimationDrawable createLightAnim() {
        AnimationDrawable ca = null;

        if (isSdCardMounted()) {
            ca = new AnimationDrawable();
            ca.setOneShot(false);

            List<File> files = new ArrayList<File>();
            File file = null;
            for (int i = 1; i <= 2; i++) {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/download/ads/kuzaipic3/light" + i + ".png.dat");

                if (!file.exists()) {
                    return null;
                }

                files.add(file);
            }

            file = new File(Environment.getExternalStorageDirectory()
                    + "/download/ads/kuzaipic3/default.png.dat");

            if (file.exists()) {
                files.add(file);
            }
            else {
                return null;
            }


            // Only indexes 0 and 1 become frames; the checked default file adds no frame.
            ca.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(0).getAbsolutePath()),
                    100);

            ca.addFrame(
                    DrawableDecoder.decodeImageFromFile(context,
                            files.get(1).getAbsolutePath()),
                    100);

        }

        return ca;

    }
}
