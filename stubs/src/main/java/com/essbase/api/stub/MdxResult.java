// Stand-in for the Essbase server: the result of an MDX query (IEssMdDataSet and its axes, clusters,
// members and property values), detached from the cube: the slicer axis first, then the grid axes;
// cell ordinals run fastest on the first grid axis.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssValueAny;
import com.essbase.api.dataquery.IEssMdAxis;
import com.essbase.api.dataquery.IEssMdCluster;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.dataquery.IEssMdMember;

final class MdxResult implements IEssMdDataSet {
	private final IEssMdAxis[] m_axes;
	private final Double[] m_values;
	private final boolean[] m_readOnly;

	MdxResult(IEssMdAxis[] axes, Double[] values, boolean[] readOnly) {
		m_axes = axes;
		m_values = values;
		m_readOnly = readOnly;
	}

	@Override
	public IEssMdAxis[] getAllAxes() {
		return m_axes.clone();
	}

	@Override
	public int getCellCount() {
		return m_values.length;
	}

	@Override
	public boolean isMissingCell(int cellOrdinal) {
		return m_values[cellOrdinal] == null;
	}

	/**
	 * Every cell comes back as accessible in this stub, unlike the Essbase API, which flags cells
	 * that the connected user has no access to.
	 */
	@Override
	public boolean isNoAccessCell(int cellOrdinal) {
		return false;
	}

	/**
	 * Every cell comes back as meaningful in this stub, unlike the Essbase API, which can flag a
	 * cell whose member combination has no meaning.
	 */
	@Override
	public boolean isMeaninglessCell(int cellOrdinal) {
		return false;
	}

	@Override
	public boolean isReadOnlyCell(int cellOrdinal) {
		return m_readOnly[cellOrdinal];
	}

	@Override
	public double getCellValue(int cellOrdinal) {
		return m_values[cellOrdinal] == null ? 0 : m_values[cellOrdinal];
	}

	static final class Axis implements IEssMdAxis {
		private final boolean m_slicer;
		private final Mbr[] m_dims;
		private final Mbr[][] m_tuples;
		private final IEssMdCluster[] m_clusters;

		/** props: per dimension, the canonical names of the properties asked for it. */
		Axis(Cube cube, boolean slicer, List<Dimension> dims, List<List<String>> props, List<Member[]> tuples) {
			m_slicer = slicer;
			m_dims = new Mbr[dims.size()];
			for (int d = 0; d < m_dims.length; d++) {
				m_dims[d] = new Mbr(cube, dims.get(d).root(), props.get(d), null);
			}
			Map<Member, Mbr> members = new HashMap<>();
			m_tuples = new Mbr[tuples.size()][m_dims.length];
			for (int t = 0; t < m_tuples.length; t++) {
				for (int d = 0; d < m_dims.length; d++) {
					int at = d;
					m_tuples[t][d] = members.computeIfAbsent(tuples.get(t)[d], m -> new Mbr(cube, m, props.get(at), m_dims[at]));
				}
			}
			List<IEssMdCluster> clusters = new ArrayList<>();
			for (int t = 0; t < m_tuples.length;) {
				int n = block(t, 0);
				Mbr[][] lists = new Mbr[m_dims.length][];
				for (int d = 0; d < lists.length; d++) {
					Set<Mbr> list = new LinkedHashSet<>();
					for (int i = t; i < t + n; i++) {
						list.add(m_tuples[i][d]);
					}
					lists[d] = list.toArray(new Mbr[0]);
				}
				clusters.add(new Cluster(lists));
				t += n;
			}
			m_clusters = clusters.toArray(new IEssMdCluster[0]);
		}

		/**
		 * The length of the longest run from tuple t that is the cross product of dimensions k and
		 * after, with the members of the dimensions before k those of tuple t.
		 */
		private int block(int t, int k) {
			if (k == m_dims.length) {
				return 1;
			}
			int inner = block(t, k + 1);
			int n = inner;
			Set<Mbr> seen = new HashSet<>(List.of(m_tuples[t][k]));
			runs: while (t + n + inner <= m_tuples.length && seen.add(m_tuples[t + n][k])) {
				for (int j = 0; j < inner; j++) {
					for (int d = 0; d < m_dims.length; d++) {
						Mbr expected = d == k ? m_tuples[t + n][k] : m_tuples[t + j][d];
						if (m_tuples[t + n + j][d] != expected) {
							break runs;
						}
					}
				}
				n += inner;
			}
			return n;
		}

		@Override
		public boolean isSlicerAxis() {
			return m_slicer;
		}

		@Override
		public IEssMdMember[] getAllDimensions() {
			return m_dims.clone();
		}

		@Override
		public int getDimensionCount() {
			return m_dims.length;
		}

		@Override
		public int getTupleCount() {
			return m_tuples.length;
		}

		@Override
		public IEssMdMember[] getAllTupleMembers(int tupleIndex) {
			return m_tuples[tupleIndex].clone();
		}

		@Override
		public IEssMdCluster[] getAllClusters() {
			return m_clusters.clone();
		}
	}

	record Cluster(Mbr[][] members) implements IEssMdCluster {
		@Override
		public int getDimensionCount() {
			return members.length;
		}

		@Override
		public IEssMdMember[] getAllDimensionMembers(int dimIndex) {
			return members[dimIndex].clone();
		}
	}

	/** A tuple member, or an axis's dimension entry (dim null: its own dimension, with the top member's properties). */
	static final class Mbr implements IEssMdMember {
		private final String m_name;
		private final boolean m_calced;
		private final Mbr m_dim;
		private final String[] m_props;
		private final Value[] m_values;

		Mbr(Cube cube, Member m, List<String> props, Mbr dim) {
			m_name = m.getName();
			m_calced = m instanceof MdxRunner.CalcMember;
			m_dim = dim == null ? this : dim;
			m_props = props.toArray(new String[0]);
			m_values = new Value[m_props.length];
			for (int i = 0; i < m_props.length; i++) {
				m_values[i] = new Value(MdxRunner.property(cube, m, m_props[i]));
			}
		}

		@Override
		public String getName() {
			return m_name;
		}

		@Override
		public int getCountProperties() {
			return m_props.length;
		}

		@Override
		public String getPropertyName(int index) {
			return m_props[index];
		}

		@Override
		public String[] getPropertyNames() {
			return m_props.clone();
		}

		@Override
		public IEssValueAny getPropertyValueAny(String propName) throws EssException {
			return m_values[index(propName)];
		}

		@Override
		public IEssValueAny getPropertyValueAny(int index) {
			return m_values[index];
		}

		@Override
		public IEssValueAny.EEssDataType getPropertyDataType(String propName) throws EssException {
			return m_values[index(propName)].type();
		}

		private int index(String propName) throws EssException {
			for (int i = 0; i < m_props.length; i++) {
				if (m_props[i].equals(propName)) {
					return i;
				}
			}
			throw MdxReader.fail(MdxReader.NAME, "Property not in the result: " + propName);
		}

		@Override
		public boolean isCalced() {
			return m_calced;
		}

		@Override
		public IEssMdMember getDimension() {
			return m_dim;
		}
	}

	/** A property value: a String, Integer or Boolean, or null for none. */
	record Value(Object value) implements IEssValueAny {
		EEssDataType type() {
			return value == null ? EEssDataType.NULL
					: value instanceof String ? EEssDataType.STRING : value instanceof Integer ? EEssDataType.INT : EEssDataType.BOOLEAN;
		}

		private Number number() {
			return value instanceof Number n ? n : 0;
		}

		@Override
		public Object getObject() {
			return value;
		}

		@Override
		public String getString() {
			return value == null ? null : value.toString();
		}

		@Override
		public short getShort() {
			return number().shortValue();
		}

		@Override
		public long getLong() {
			return number().longValue();
		}

		@Override
		public int getInt() {
			return number().intValue();
		}

		@Override
		public float getFloat() {
			return number().floatValue();
		}

		@Override
		public double getDouble() {
			return number().doubleValue();
		}

		@Override
		public boolean getBoolean() {
			return Boolean.TRUE.equals(value);
		}

		@Override
		public String toString() {
			return value == null ? "" : value.toString();
		}
	}
}
