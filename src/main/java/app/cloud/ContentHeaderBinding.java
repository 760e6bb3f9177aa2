/*
 * Declares the four header views of a mesh node's detail screen and its mesh variable, with
 * setMesh left to the concrete binding.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.Mesh;

/**
 * Binding for R.layout.layout_mesh_detail_main: the header of a mesh node's detail screen, with
 * its image, name (and the button that renames it) and model.
 */
public abstract class ContentHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView imgRouter;
    public final AppCompatTextView nameText;
    public final AppCompatImageView modifyNameButton;
    public final AppCompatTextView modelText;

    /**
     * mesh is the binding's only variable, and setMesh is its only abstract member.
     */
    public Mesh mesh;

    /**
     * Arguments come in field order: image, name, rename button, model. The two image views share
     * a type, so swapping them would still compile.
     */
    public ContentHeaderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imgRouter, AppCompatTextView nameText, AppCompatImageView modifyNameButton, AppCompatTextView modelText) {
        super(bindingComponent, root, localFieldCount);
        this.imgRouter = imgRouter;
        this.nameText = nameText;
        this.modifyNameButton = modifyNameButton;
        this.modelText = modelText;
    }

    public abstract void setMesh(Mesh mesh);
}
