/*
 * Each constant holds a BaseEffects subclass. getAnimator builds it by reflection through its
 * no-argument constructor, so every show runs on a fresh effect object.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects;

import com.ralsalor.lib.widget.niftymodaldialogeffects.effects.BaseEffects;
import com.ralsalor.lib.widget.niftymodaldialogeffects.effects.Fall;
import com.ralsalor.lib.widget.niftymodaldialogeffects.effects.SlideTop;

/**
 * The entrance effects of the dialogs; getAnimator gives a new animator each time.
 */
public enum Effectstype {

    Slidetop(SlideTop.class),
    Fall(Fall.class);

    private Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    public BaseEffects getAnimator() {
        try {
            return effectsClazz.newInstance();
        } catch (Exception e) {
            // Any reflection failure becomes an Error, and the cause exception is not attached to
            // it.
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
