/*
 * Picks a random subset of a list without repetition: each method copies the input, then
 * repeatedly removes an element at a random index from the copy and appends it to the result, so
 * the caller's list stays unchanged.
 */
package com.lib.mhelpful_classes;

import java.util.ArrayList;
import java.util.List;

public class CollectionManager {
    
    public static List<String> pickRandomlyStringItems(List<String> wholeList, int numberOfItems){
	List<String> result= new ArrayList<String>();
	List<String> originalList= new ArrayList<String>();
	originalList.addAll(wholeList);
	for(int i=0; i < numberOfItems; i++){
	    int numberOfRemainingItems= originalList.size();
	    // Math.random() is below 1, so the index lies in 0..size-1; for example, size 3 gives 0, 1
	    // or 2. If numberOfItems exceeds the list size, the copy empties and remove throws
	    // IndexOutOfBoundsException.
	    int index= (int)(Math.random()* numberOfRemainingItems);
	    String item= originalList.remove(index);
	    result.add(item);
	}
	return result;
    }
    public static List<Integer> pickRandomlyItems(List<Integer> wholeList, int numberOfItems){
	List<Integer> result= new ArrayList<Integer>();
	List<Integer> originalList= new ArrayList<Integer>();
	originalList.addAll(wholeList);
	for(int i=0; i < numberOfItems; i++){
	    int numberOfRemainingItems= originalList.size();
	    int index= (int)(Math.random()* numberOfRemainingItems);
	    // Unboxing to int means a null element in wholeList throws NullPointerException here.
	    int item= originalList.remove(index);
	    result.add(item);
	}
	return result;
    }

}
