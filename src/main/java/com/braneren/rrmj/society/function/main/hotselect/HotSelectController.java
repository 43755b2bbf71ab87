/*
 * Controller for the hot-select screen that only hands its view and model to BaseController and
 * adds no behaviour.
 */
package com.braneren.rrmj.society.function.main.hotselect;

import com.braneren.rrmj.society.common.base.BaseController;
import com.braneren.rrmj.society.common.base.BaseModel;
import com.braneren.rrmj.society.common.base.BaseView;

public final class HotSelectController extends BaseController {

    public HotSelectController(BaseView baseView, BaseModel baseModel) {
        super(baseView, baseModel);
    }
}
