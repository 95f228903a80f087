package allelor.api;

/**
 * Applied to objects that have a double value property.
 */
public interface Measurable {

	/**
	 * @return a measured value.
	 */
	public double getValue();

}
