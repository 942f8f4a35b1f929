/*
 * Reports whether the array holds an element equal to the given one, comparing each slot with
 * equals; a null or empty array holds nothing.
 */
package com.zenrezo.sdkbox.utils;

public class Arrays
{
	public static boolean contain(Object[] array,Object element)
	{
		if(array == null || array.length == 0)
		{
			return false;
		}
		
		for(Object ele : array)
		{
			if(ele.equals(element))
			{
				return true;
			}
		}
		return false;
	}
}
