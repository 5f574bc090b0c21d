/**
 * Precomputes lookup tables so degree-based sine, cosine, radian conversion and integer square
 * roots become array reads; init must run before any other method, because every lookup indexes
 * the static arrays it fills.
 */
public class MathAccel
{
	public static double[] cos;
	public static double[] sin;
	public static double[] toRad;
	public static int[] sqrtTable;

	public static void init()
	{
		cos = new double[360];
		sin = new double[360];
		toRad = new double[360];

		int i;

		for(i=0;i<360;i++)
			toRad[i] = Math.toRadians(i);

		for(i=0;i<360;i++)
			cos[i] = Math.cos(toRad[i]);

		for(i=0;i<360;i++)
			sin[i] = Math.sin(toRad[i]);

		// Covers 0 to 999999, where the largest entry is 999.
		sqrtTable = new int[1000000];

		for(i=0;i<1000000;i++)
			sqrtTable[i] = (int)Math.sqrt(i);
	}

	public static double toRadians(int aVal)
	{
		aVal = fixAngle(aVal);
		return(toRad[aVal]);
	}

	public static double sin(int value)
	{
		value = fixAngle(value);
                return(sin[value]);
	} 

	public static double cos(int value)
	{
		value = fixAngle(value);
                return(cos[value]);
	}

	public static int fixAngle(int angle)
	{
		// A single shift of 360, so 370 gives 10 and -90 gives 270; inputs from -360 to 719 land
		// in 0..359.
		if(angle>=360)
			return(angle-360);
		else if(angle<0)
			return(angle+360);
		else
			return(angle);
	}

	public static int sqrt(int value)
	{
		return(sqrtTable[value]);
	}
}
