/*
 * Gives the data-binding runtime a binding for the activity_gallery layout, which layoutIdMap
 * assigns kind 1. getDataBinder returns an ActivityGalleryBindingImpl only for a view tagged
 * "layout/activity_gallery_0"; a missing tag throws RuntimeException, and any other tag throws
 * IllegalArgumentException. collectDependencies chains to the base-adapters mapper.
 */
package com.lanvirel.menweddingdress;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import gallery.ActivityGalleryBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps only activity_gallery to ActivityGalleryBindingImpl. Other layouts yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

   static {
      layoutIdMap.put(R.layout.activity_gallery, 1);
   }

   @Override
   public final List collectDependencies() {
      ArrayList dependencies = new ArrayList(1);
      // Returning the base-adapters mapper lets the runtime consult it for layouts this class does
      // not map.
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public final ViewDataBinding getDataBinder(View view) {
      // The key is always the gallery layout id, so the kind is 1 for every view passed in.
      // SparseIntArray.get returns 0 for an absent key, which would skip straight to null.
      int layoutKind = layoutIdMap.get(R.layout.activity_gallery);
      if(layoutKind > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(layoutKind == 1) {
            if(!"layout/activity_gallery_0".equals(tag)) {
               StringBuilder message = new StringBuilder();
               message.append("The tag for activity_gallery is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            return new ActivityGalleryBindingImpl(view);
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinderForViews(View[] views) {
      // An empty array gives null; otherwise null is also returned, unless the first view has no
      // tag, which throws.
      if(views.length == 0) {
         return null;
      } else {
         if(layoutIdMap.get(R.layout.activity_gallery) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }

         return null;
      }
   }
}
