// Stand-in for MultipleTheme's themable-view contract (derson.com.multipletheme.colorUi).
package derson.com.multipletheme.colorUi;

import android.content.res.Resources;

public interface ColorUiInterface {

    /** 用新主题重新取颜色 */
    void setTheme(Resources.Theme themeId);
}
