// Stand-in for the Essbase Java API: the supertype of every object an IEssIterator returns.
package com.essbase.api.base;

public interface IEssBaseObject {
}
