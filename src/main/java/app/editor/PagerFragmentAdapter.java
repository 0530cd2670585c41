package app.editor;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * fragments and fragmentTags are parallel lists kept aligned by index. addFragment is the only
 * place that grows them.
 */
public final class PagerFragmentAdapter extends PagerAdapter {
    public final ArrayList fragmentTags;
    public final app.transition.K_2 manager;
    public b0.a_2 curTransaction = null;
    public final ArrayList fragments;
    public androidx.fragment.app.Fragment currentPrimary = null;
    public boolean executing;

    public PagerFragmentAdapter(app.transition.K_2 fragmentmanager)
    {
        manager = fragmentmanager;
        fragments = new ArrayList();
        fragmentTags = new ArrayList();
    }

    @Override
    public final void destroyItem(androidx.fragment.app.Fragment fragment)
    {
        // One transaction is created lazily and reused until finishUpdate() runs it, so several detaches in a
        // row are batched.
        if(curTransaction == null)
        {
            app.transition.K_2 fragmentmanager = manager;
            curTransaction = new b0.a_2(fragmentmanager);
        }
        b0.a_2 transaction = curTransaction;
        app.transition.K_2 attachedManager = fragment.B;
        // A fragment whose B is a manager other than the transaction's p is rejected with
        // IllegalStateException.
        if(attachedManager != null && attachedManager != transaction.p)
        {
            throw new IllegalStateException((new StringBuilder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
        } else
        {
            transaction.b(new app.transition.S_2(6, fragment));
            // Cleared so currentPrimary never points at a fragment that has just been detached.
            if(fragment.equals(currentPrimary))
                currentPrimary = null;
            return;
        }
    }

    @Override
    public final void finishUpdate()
    {
        b0.a_2 transaction = curTransaction;
        if(transaction != null)
        {
            // executing stops a nested call from running the same transaction again while it is
            // being executed.
            if(!executing)
                try
                {
                    executing = true;
                    // A transaction whose g flag is set is refused.
                    if(transaction.g)
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    app.transition.K_2 fragmentManager = transaction.p;
                    // Ops run only when p is non-null and C is false. Otherwise the transaction is
                    // dropped when curTransaction is cleared below.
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
                            // d() is in finally, so it runs even when O throws.
                            fragmentManager.d();
                        }
                        fragmentManager.Y();
                        boolean flag = fragmentManager.D;
                        app.transition.Q_2 store = fragmentManager.c;
                        if(flag)
                        {
                            // D is cleared first. While b is still set, a fragment with P set
                            // marks D again instead of being handled now.
                            fragmentManager.D = false;
                            Iterator iterator = store.d().iterator();
                            do
                            {
                                if(!iterator.hasNext())
                                    break;
                                app.transition.P_2 stateManager = (app.transition.P_2)iterator.next();
                                androidx.fragment.app.Fragment fragment = stateManager.c;
                                if(fragment.P)
                                    if(fragmentManager.b)
                                        fragmentManager.D = true;
                                    else
                                    {
                                        fragment.P = false;
                                        stateManager.k();
                                    }
                            } while(true);
                        }
                        // Drops null entries from the values of b.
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
        return fragments.size();
    }

    @Override
    public final androidx.fragment.app.Fragment instantiateItem(ViewGroup viewgroup, int position)
    {
        // Same lazy transaction as destroyItem(): page position is added to the pager the first time and
        // re-attached after a detach, when finishUpdate() runs it.
        if(curTransaction == null)
        {
            app.transition.K_2 fragmentmanager = manager;
            curTransaction = new b0.a_2(fragmentmanager);
        }
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)fragments.get(position);
        if(fragment.B != null)
            curTransaction.b(new app.transition.S_2(7, fragment));
        else
            curTransaction.c(viewgroup.getId(), fragment);
        return fragment;
    }

    @Override
    public final void startUpdate(ViewGroup viewgroup)
    {
        // -1 is View.NO_ID, so the pager must have an id.
        if(viewgroup.getId() == -1)
            throw new IllegalStateException((new StringBuilder("ViewPager with adapter ")).append(this).append(" requires a view id").toString());
        else
            return;
    }

	public final void addFragment(androidx.fragment.app.Fragment fragment, String str)
    {
        fragments.add(fragment);
        fragmentTags.add(str);
    }
}
