package app.cloud;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Maps the layouts that the code inflates by name but the app's own mapper does not list
 * (title_fix, e2) to their bindings; androidx.databinding.DataBinderMapperImpl merges it beside
 * the app's mapper.
 */
public class ExtraBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.title_fix && "layout/title_fix_0".equals(tag)) {
            return new TitleFixBindingImpl(component, view);
        }
        if (layoutId == R.layout.e2 && "layout/e2_0".equals(tag)) {
            return new EditFormBinding2Impl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/title_fix_0".equals(tag)) {
            return R.layout.title_fix;
        }
        if ("layout/e2_0".equals(tag)) {
            return R.layout.e2;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
