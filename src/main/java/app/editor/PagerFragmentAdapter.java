/*
 * Supplies a ViewPager with fragments from a list that only grows through addFragment.
 * instantiateItem and destroyItem add attach, add or detach operations to one pending
 * BackStackRecord. finishUpdate then runs that record immediately through the FragmentManager's
 * internals and drops it. The pager must call startUpdate first, which requires the pager to have
 * a view id. It must call finishUpdate after each batch so that curTransaction does not carry
 * over.
 */
package app.editor;

import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.FragmentStore;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PagerFragmentAdapter extends PagerAdapter {
    /**
     * Parallel to fragments: the tag at index i belongs to the fragment at index i. Only
     * addFragment writes either list.
     */
    public final ArrayList fragmentTags;
    public final FragmentManager manager;
    public BackStackRecord curTransaction = null;
    public final ArrayList fragments;
    public Fragment currentPrimary = null;
    /**
     * Set while finishUpdate is executing a transaction. A nested finishUpdate call skips
     * execution but still drops curTransaction.
     */
    public boolean executing;

    public PagerFragmentAdapter(FragmentManager fragmentmanager)
    {
        manager = fragmentmanager;
        fragments = new ArrayList();
        fragmentTags = new ArrayList();
    }

    @Override
    public final void destroyItem(Fragment fragment)
    {
        // One transaction is created lazily and reused until finishUpdate() runs it, so several detaches in a
        // row are batched.
        if(curTransaction == null)
        {
            FragmentManager fragmentmanager = manager;
            curTransaction = new BackStackRecord(fragmentmanager);
        }
        BackStackRecord transaction = curTransaction;
        FragmentManager attachedManager = fragment.mFragmentManager;
        // A fragment whose mFragmentManager is a manager other than the transaction's p is rejected with
        // IllegalStateException.
        if(attachedManager != null && attachedManager != transaction.p)
        {
            throw new IllegalStateException((new StringBuilder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
        } else
        {
            transaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_DETACH, fragment));
            if(fragment.equals(currentPrimary))
                currentPrimary = null;
            return;
        }
    }

    @Override
    public final void finishUpdate()
    {
        BackStackRecord transaction = curTransaction;
        if(transaction != null)
        {
            if(!executing)
                try
                {
                    executing = true;
                    if(transaction.g)
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    FragmentManager fragmentManager = transaction.p;
                    // The transaction is executed only when the manager's p is non-null and C is
                    // false. Otherwise nothing runs, but curTransaction is still cleared below.
                    if(fragmentManager.p != null && !fragmentManager.C)
                    {
                        fragmentManager.v(true);
                        transaction.a(fragmentManager.E, fragmentManager.F);
                        fragmentManager.b = true;
                        try
                        {
                            fragmentManager.O(fragmentManager.E, fragmentManager.F);
                        }
                        finally
                        {
                            // Placed in finally so d() runs even when O() throws.
                            fragmentManager.d();
                        }
                        fragmentManager.Y();
                        boolean flag = fragmentManager.D;
                        FragmentStore store = fragmentManager.mFragmentStore;
                        if(flag)
                        {
                            // D is cleared first. While b is still set, a fragment with mDeferStart set
                            // marks D again instead of being handled now.
                            fragmentManager.D = false;
                            Iterator iterator = store.d().iterator();
                            do
                            {
                                if(!iterator.hasNext())
                                    break;
                                FragmentStateManager stateManager = (FragmentStateManager)iterator.next();
                                Fragment fragment = stateManager.mFragment;
                                if(fragment.mDeferStart)
                                    if(fragmentManager.b)
                                        fragmentManager.D = true;
                                    else
                                    {
                                        fragment.mDeferStart = false;
                                        stateManager.k();
                                    }
                            } while(true);
                        }
                        // Drops entries whose value is null from the store's b map.
                        store.b.values().removeAll(Collections.singleton(null));
                    }
                }
                finally
                {
                    executing = false;
                }
            // Cleared in every case, so the next destroyItem() starts a new transaction.
            curTransaction = null;
        }
    }

    @Override
    public final int getCount()
    {
        // Counts only the fragments list, so a fragment added after the pager read the count is
        // not seen until the pager asks again.
        return fragments.size();
    }

    @Override
    public final Fragment instantiateItem(ViewGroup viewgroup, int position)
    {
        // Same lazy transaction as destroyItem(): page position is added to the pager the first
        // time and re-attached after a detach, when finishUpdate() runs it.
        if(curTransaction == null)
        {
            FragmentManager fragmentmanager = manager;
            curTransaction = new BackStackRecord(fragmentmanager);
        }
        // position indexes straight into fragments, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        Fragment fragment = (Fragment)fragments.get(position);
        if(fragment.mFragmentManager != null)
            curTransaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_ATTACH, fragment));
        else
            curTransaction.add(viewgroup.getId(), fragment);
        return fragment;
    }

    @Override
    public final void startUpdate(ViewGroup viewgroup)
    {
        // -1 is View.NO_ID. The pager needs a real id because instantiateItem adds fragments into
        // the container by that id.
        if(viewgroup.getId() == -1)
            throw new IllegalStateException((new StringBuilder("ViewPager with adapter ")).append(this).append(" requires a view id").toString());
        else
            return;
    }

	public final void addFragment(Fragment fragment, String str)
    {
        // Both lists grow together, which keeps them index-aligned. Nothing here notifies the
        // pager of the change.
        fragments.add(fragment);
        fragmentTags.add(str);
    }
}
