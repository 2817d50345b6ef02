/*
 * Holds the items in one list that drives the item count and lookups, and creates each row's
 * binding by reflection from the subclass's declared binding type, so a subclass only writes
 * onBindViewBinding. Each bind passes the holder's binding, the position and the row's context to
 * that method. The list-changing methods redraw the whole list with notifyDataSetChanged.
 */
package mobi.brisatia.mobile.view.recyleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of T, each row a VB that the adapter inflates itself through VB's static
 * inflate(LayoutInflater, ViewGroup, boolean), VB being read from the subclass's type arguments.
 */
public abstract class BaseRecyclerAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.BindingHolder<VB>> {
    private final List<T> mItems = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public abstract void onBindViewBinding(VB binding, int position, Context context);

    @Override
    public BindingHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(inflateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        // Walks up from the runtime class to the first superclass declared with type arguments;
        // for class A extends BaseRecyclerAdapter<String, RowBinding> that is the first step, and
        // argument index 1 is RowBinding. That argument must be a concrete class, or the cast to
        // Class fails.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The call is static, so the receiver is null; attachToParent is false because
            // RecyclerView adds the row view itself.
            return (VB) inflate.invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A missing or failing inflate method surfaces as an IllegalStateException that names
            // the binding class.
            throw new IllegalStateException("cannot inflate " + bindingClass, e);
        }
    }

    @Override
    public void onBindViewHolder(BindingHolder<VB> holder, int position) {
        onBindViewBinding(holder.binding, position, holder.itemView.getContext());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it reach the RecyclerView only at
     * the next notify call.
     */
    public List<T> getItems() {
        return mItems;
    }

    public void clearAddAll(List<T> items) {
        mItems.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // ArrayList.remove(int) throws IndexOutOfBoundsException for a position outside the list.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
