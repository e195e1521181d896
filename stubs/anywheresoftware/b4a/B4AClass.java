// Replacement of the B4A runtime for this project: marker of B4A class modules and their base.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		/** The BA of this class instance; set by the class module's initializer. */
		public BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
