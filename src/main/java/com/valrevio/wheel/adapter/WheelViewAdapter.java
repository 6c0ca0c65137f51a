package com.valrevio.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view adapter interface
 */
public interface WheelViewAdapter
{
    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via registerDataSetObserver.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    
	/**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays the wheel value used as empty item
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get a View that displays the data at the specified position in the data
     * set.
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    View getItem(int index, View convertView, ViewGroup parent);


}
